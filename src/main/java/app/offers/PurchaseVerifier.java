/*
 * Passes purchase data to the fragment's savePurchase only after a JSON check. A failed check
 * shows a type 0 toast instead and prints the stack trace.
 */
package app.offers;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppHelper;

class PurchaseVerifier implements Runnable {
    final NewOffersFragment fragment;
    final String purchaseData;

    PurchaseVerifier(NewOffersFragment fragment, String purchaseData) {
        this.fragment = fragment;
        this.purchaseData = purchaseData;
    }

    @Override
    public void run() {
        try {
            // Only save purchase data that parses and carries a product id
            JSONObject object = new JSONObject(purchaseData);
            // The value read is discarded; the call is there for the exception it throws.
            object.getString("productId");
            fragment.savePurchase(purchaseData);
        } catch (JSONException e) {
            AppHelper.showColoredToast(fragment.getActivity(), 0,
                    "Purchase is unsuccessful.", false);
            e.printStackTrace();
        }
    }
}

/*
 * Confirms that the purchase JSON parses and names a product, then passes it to
 * fragment.savePurchase. Data that fails the check shows a toast and is not saved.
 */
package app.offers;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class PurchaseParseTask implements Runnable {
    final String purchaseData;
    final CurrencyShop fragment;

    PurchaseParseTask(CurrencyShop fragment, String purchaseData){
        this.fragment=fragment;
        this.purchaseData=purchaseData;
    }

    @Override
    public void run() {
        try {
            JSONObject purchase = new JSONObject(purchaseData);
            // throws when the purchase data carries no product id
            purchase.getString("productId");
            fragment.savePurchase(purchaseData);
        } catch (JSONException e) {
            Toast.makeText(fragment.getActivity(), "Failed to parse purchase data.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
}

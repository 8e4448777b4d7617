/*
 * Looks up the store price of the first offer and writes it into that offer. It asks the bound
 * billing service for one SKU, the first offer's trimmed SKU string. On a success code it copies
 * each returned price string into offerItems.get(0). It needs at least one offer and a non-null
 * billingService.
 */
package app.offers;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PriceFetcher implements Runnable {
    final NewOffersFragment fragment;

    PriceFetcher(NewOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Log.e("kjdfhskfsdf", "run thread ");
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(fragment.offerItems.get(0).getSkuDetails().trim());
        Log.e("kjdfhskfsdf", "after adding sku detail ");

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        Log.e("kjdfhskfsdf", "before try ");
        try {
            Log.e("kjdfhskfsdf", "inside try ");
            // Version 3 of the billing API with item type inapp; this remote call blocks until the
            // service answers.
            Bundle skuDetails = fragment.billingService.getSkuDetails(3,
                    fragment.getActivity().getPackageName(), "inapp", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            Log.e("kjdfhskfsdf", "calling setItemPrice response " + response);
            // Zero is the billing success code; any other code leaves the offer's price unchanged.
            if (response == 0) {
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");
                Log.e("kjdfhskfsdf", "this is response striing " +
                        responseList.size());
                for (String thisResponse : responseList) {
                    Log.e("kjdfhskfsdf", "this is response striing " + thisResponse);
                    JSONObject object = new JSONObject(thisResponse);
                    // Reading productId makes an entry without one throw JSONException, which ends
                    // the loop and leaves the price as it was.
                    object.getString("productId");
                    String price = object.getString("price");
                    fragment.offerItems.get(0).setPurchasePrice(price);
                }
            }
        } catch (RemoteException | JSONException e) {
            Log.e("kjdfhskfsdf", "exception error  " + e.getMessage());
            e.printStackTrace();
        }
    }
}

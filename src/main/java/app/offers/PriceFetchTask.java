/*
 * Runs in the background to ask the bound billing service for the details of every SKU in
 * fragment.items. Each returned price and button label is written into the matching item, then
 * HideProgressTask is posted to the UI thread. It must not run on the main thread and needs
 * fragment.billingService to be non-null.
 */
package app.offers;

import android.os.Bundle;
import android.util.Log;

import com.norsafen.uncover_me.ModelClasses.PurchaseCurrencyModel;
import com.unity3d.services.core.misc.Utilities;

import java.util.ArrayList;

import org.json.JSONObject;

class PriceFetchTask implements Runnable {
    final CurrencyShop fragment;

    PriceFetchTask(CurrencyShop fragment){
        this.fragment=fragment;
    }

    @Override
    public void run() {
        final ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < fragment.items.size(); i++) {
            ids.add(fragment.items.get(i).getSkuDetail());
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", ids);
        try {
            Bundle skuDetails = fragment.billingService.getSkuDetails(3, fragment.getActivity().getPackageName(), "inapp", query);
            // On a non-zero response code, nothing is updated and the progress view stays visible.
            if(skuDetails.getInt("RESPONSE_CODE")==0){
                ArrayList<String> responseList
                        = skuDetails.getStringArrayList("DETAILS_LIST");
                Log.e("dfsklfsf","this is response striing "+responseList.size());
                for (String thisResponse : responseList) {
                    Log.e("dfsklfsf","this is response striing "+thisResponse);
                    JSONObject object;
                    object = new JSONObject(thisResponse);
                    String productId = object.getString("productId");
                    String sPrice = object.getString("price");
                    // A product id with no matching item gives -1, and get then throws; the catch
                    // below stops the loop before the progress view is hidden.
                    int index=fragment.items.indexOf(new PurchaseCurrencyModel(productId));
                    fragment.items.get(index).setPrice(sPrice);
                    fragment.items.get(index).setBuyBtnText("Buy for "+sPrice+" only");
                }
                fragment.getActivity().runOnUiThread(new HideProgressTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

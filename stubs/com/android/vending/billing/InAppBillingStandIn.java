// Stand-in for the Google Play Store's side of in-app billing (the service behind IInAppBillingService): it answers
// "unpaid". It lists no products, and a purchase flow ends cancelled unless a test's own call has set a purchase,
// whose data and signature the app then checks as usual. A test binds it, e.g. with Robolectric's
// setComponentNameAndServiceForBindServiceForIntent.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InAppBillingStandIn extends IInAppBillingService.Stub {
    private static final Map<String, String[]> purchases = new HashMap<>();
    private final Context context;

    public InAppBillingStandIn(Context context) {
        this.context = context;
    }

    /** For tests only: the next purchase flow of sku returns this purchase data (JSON) and signature. */
    public static synchronized void setPurchaseForTests(String sku, String purchaseData, String signature) {
        purchases.put(sku, new String[]{purchaseData, signature});
    }

    public static synchronized void resetForTests() {
        purchases.clear();
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent flow = new Intent(context, BillingPurchaseActivity.class);
        synchronized (InAppBillingStandIn.class) {
            String[] purchase = purchases.get(sku);
            if (purchase != null) {
                flow.putExtra("INAPP_PURCHASE_DATA", purchase[0]).putExtra("INAPP_DATA_SIGNATURE", purchase[1]);
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, sku.hashCode(), flow,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    /** 0 when a purchase with this token was owned (it is then gone), else 8 (item not owned). */
    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        synchronized (InAppBillingStandIn.class) {
            for (Map.Entry<String, String[]> e : purchases.entrySet()) {
                try {
                    if (purchaseToken != null && purchaseToken.equals(new JSONObject(e.getValue()[0]).optString("purchaseToken"))) {
                        purchases.remove(e.getKey());
                        return 0;
                    }
                } catch (JSONException ignored) {
                    // not a purchase the store could own
                }
            }
        }
        return 8;
    }
}

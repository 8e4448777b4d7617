// Stand-in for the Google Play Store's purchase screen (reached through IInAppBillingService's BUY_INTENT): it
// returns the purchase a test set on InAppBillingStandIn, or RESULT_CANCELED with response code 1 (user cancelled).
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BillingPurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        if (getIntent().hasExtra("INAPP_PURCHASE_DATA")) {
            setResult(RESULT_OK, answer.putExtras(getIntent()).putExtra("RESPONSE_CODE", 0));
        } else {
            setResult(RESULT_CANCELED, answer.putExtra("RESPONSE_CODE", 1));
        }
        finish();
    }
}

/*
 * On tap, calls PurchaseScreen.showCurrencyFragment to show the currency view again.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

class PurchaseRetryClickListener implements View.OnClickListener {
    final PurchaseScreen screen;

    PurchaseRetryClickListener(PurchaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showCurrencyFragment();
    }
}

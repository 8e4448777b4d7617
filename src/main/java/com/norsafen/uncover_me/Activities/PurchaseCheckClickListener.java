/*
 * Handles the confirm button of the message pack purchase dialog by choosing which currency pays,
 * then closes the dialog.
 */
package com.norsafen.uncover_me.Activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.GameConstants;

class PurchaseCheckClickListener implements View.OnClickListener {

    final MessageTextActivity activity;
    final AlertDialog dialog;

    PurchaseCheckClickListener(MessageTextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Pay with rubies if there are enough, else with diamonds, else send the user to the store
        if (MessageTextActivity.userSession.getUserObtainRuby() >= GameConstants.messagePackRubyPrice) {
            // true selects rubies and false selects diamonds in updatePurchaseCurrency. Rubies win
            // when both balances are high enough, so a user with enough of each still spends
            // rubies.
            activity.updatePurchaseCurrency(true);
        } else if (MessageTextActivity.userSession.getUserObtainDiamond() >= GameConstants.messagePackDiamondPrice) {
            activity.updatePurchaseCurrency(false);
        } else {
            AppHelper.showToast(activity, "Not enough diamonds and rubies, please add some diamonds and rubies in your vault to continue.", true);
            // The store screen opens after the toast, so the user lands there holding the message.
            ActivityNavigator.startPurchaseScreen(activity);
        }
        // The dialog is dismissed on every branch, including after the store screen is opened.
        dialog.dismiss();
    }
}

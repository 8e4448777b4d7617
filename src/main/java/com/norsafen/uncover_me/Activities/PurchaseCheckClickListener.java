package com.norsafen.uncover_me.Activities;

import android.support.v7.app.m;
import android.view.View;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.GameConstants;

class PurchaseCheckClickListener implements View.OnClickListener {

    final MessageTextActivity activity;
    final m dialog;

    PurchaseCheckClickListener(MessageTextActivity activity, m dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Pay with rubies if there are enough, else with diamonds, else send the user to the store
        if (MessageTextActivity.userSession.getUserObtainRuby() >= GameConstants.difficultyLevel) {
            MessageTextActivity.payWithGems(activity, true);
        } else if (MessageTextActivity.userSession.getUserObtainDiamond() >= GameConstants.roundLimit) {
            MessageTextActivity.payWithGems(activity, false);
        } else {
            AppHelper.showToast(activity, "Not enough diamonds and rubies, please add some diamonds and rubies in your vault to continue.", true);
            ActivityNavigator.startPurchaseScreen(activity);
        }
        dialog.dismiss();
    }
}

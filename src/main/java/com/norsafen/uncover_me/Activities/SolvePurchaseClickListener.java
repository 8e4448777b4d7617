/*
 * Click handler that buys a hint with diamonds. With enough diamonds it calls deductDiamonds;
 * otherwise it warns the user and opens the purchase screen. The dialog is dismissed in either
 * case.
 */
package com.norsafen.uncover_me.Activities;

import android.view.View;

import app.common.ActivityNavigator;
import app.common.AppHelper;
import app.common.GameConstants;

class SolvePurchaseClickListener implements View.OnClickListener{
    final UserSolveQnAActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    SolvePurchaseClickListener(UserSolveQnAActivity activity, android.support.v7.app.AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A balance exactly equal to hintDiamondPrice is enough.
        if(activity.userPrefs.getDiamonds() >= GameConstants.hintDiamondPrice){
            activity.deductDiamonds();
        }else{
            AppHelper.showToast(activity,"Not enough diamonds, please add some diamonds in your vault to make purchase.",true);
            ActivityNavigator.startPurchaseScreen(activity);
        }
        dialog.dismiss();
    }
}

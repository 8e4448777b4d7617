/*
 * Handles the diamond continue button. With at least one diamond in the session, it takes one,
 * closes the dialog, counts one more crash and restarts the round. With none, it shows a toast and
 * the dialog stays open.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.view.View;

import app.common.AppHelper;

class DiamondContinueClickListener implements View.OnClickListener {
    final CopterGameActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    DiamondContinueClickListener(CopterGameActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.userSession.getDiamonds() < 1) {
            AppHelper.showToast(activity, "Not enough diamonds, please add some diamonds in your vault", true);
        } else {
            activity.userSession.setDiamonds(activity.userSession.getDiamonds() - 1);
            dialog.dismiss();
            activity.crashCount++;
            activity.restartGame();
        }
    }
}

/*
 * Handles the coin continue button. When the session holds at least 1000 coins, it deducts them,
 * closes the dialog, counts one more crash and restarts the round. Otherwise it shows a toast and
 * leaves the dialog open.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.view.View;

import app.common.AppHelper;

class CoinContinueClickListener implements View.OnClickListener {
    final CopterGameActivity activity;
    final android.support.v7.app.AlertDialog dialog;
    CoinContinueClickListener(CopterGameActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A balance of exactly 1000 passes, because the test is strictly less than.
        if (activity.userSession.getCoins() < 1000) {
            AppHelper.showToast(activity, "Not enough coins, please add some coins in your vault", true);
        } else {
            activity.userSession.setCoins(activity.userSession.getCoins() - 1000);
            dialog.dismiss();
            activity.crashCount++;
            activity.restartGame();
        }
    }
}

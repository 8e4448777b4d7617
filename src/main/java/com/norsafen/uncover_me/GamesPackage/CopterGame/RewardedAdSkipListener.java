/*
 * Handles the skip button with the same three steps as RewardedAdAcceptListener, except that the
 * leaderboard sync starts with false; a video ad is still shown afterwards.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.view.View;

class RewardedAdSkipListener implements View.OnClickListener {
    final CopterGameActivity activity;

    RewardedAdSkipListener(CopterGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useUnityAds = true;
        CopterGameActivity.startLeaderboardSync(activity, false);
        activity.showVideoAds();
    }
}

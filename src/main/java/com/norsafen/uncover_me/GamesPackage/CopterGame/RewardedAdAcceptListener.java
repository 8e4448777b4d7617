/*
 * Handles the accept button: sets useUnityAds, starts the leaderboard sync with true and then
 * shows a video ad. The flag passed to the sync is its only difference from
 * RewardedAdSkipListener.
 */
package com.norsafen.uncover_me.GamesPackage.CopterGame;

import android.view.View;

class RewardedAdAcceptListener implements View.OnClickListener {
    final CopterGameActivity activity;

    RewardedAdAcceptListener(CopterGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useUnityAds = true;
        CopterGameActivity.startLeaderboardSync(activity, true);
        activity.showVideoAds();
    }
}

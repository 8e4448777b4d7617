/*
 * Runnable that, when run, shows the interstitial ad held by the activity of the given
 * UserSolveQnaAdListener.
 */
package com.norsafen.uncover_me.Activities;

class DialogShowRunnable implements Runnable{
    final UserSolveQnaAdListener activity;
    DialogShowRunnable(UserSolveQnaAdListener activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.activity.interstitialAd.show();
    }
}

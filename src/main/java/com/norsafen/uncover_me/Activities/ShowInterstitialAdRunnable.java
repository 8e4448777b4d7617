/*
 * Runnable that shows UserSolveQnAActivity's interstitial ad when one is loaded and still valid.
 * In every other case it shows nothing: a non-null ad is loaded again, and a null ad is only
 * logged.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

class ShowInterstitialAdRunnable implements Runnable{
    final UserSolveQnAActivity activity;
    ShowInterstitialAdRunnable(UserSolveQnAActivity activity){
        this.activity = activity;

    }

    @Override
    public void run() {
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
            // An ad that is loaded but invalidated is reloaded instead of shown, so a later run
            // can show the fresh one.
            if (activity.interstitialAd.isAdInvalidated()) {
                Log.e("kjlsfjslkdf", "ad is invalidated   ");
                activity.interstitialAd.loadAd();

            } else {
                activity.interstitialAd.show();
            }
        } else {
            Log.e("kjlsfjslkdf", "ad is null or not loaded   ");
            if (activity.interstitialAd != null) {
                activity.interstitialAd.loadAd();
            }
        }

    }
}

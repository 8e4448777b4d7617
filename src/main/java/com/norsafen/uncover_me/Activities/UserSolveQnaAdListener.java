/*
 * Interstitial ad callbacks for UserSolveQnAActivity. They log each event, reload once after a
 * dismissal, and schedule DialogShowRunnable when an ad loads.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class UserSolveQnaAdListener implements InterstitialAdListener {
    final UserSolveQnAActivity activity;
    UserSolveQnaAdListener(UserSolveQnAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("kjlsfjslkdf","onInterstitialDisplayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("kjlsfjslkdf","onInterstitialDismissed ");
        // counter limits reloads. Only the first dismissal loads another ad and schedules the
        // timeout. Later dismissals do nothing.
        if (activity.counter < 1) {
            activity.counter++;
            activity.interstitialAd.loadAd();
            activity.scheduleTimeout();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kjlsfjslkdf","onError "+adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kjlsfjslkdf","onAdLoaded   "+ad.toString());
        // new Handler() binds to the calling thread's looper. The runnable fires after 20000 ms,
        // which is 20 seconds.
        new Handler().postDelayed(new DialogShowRunnable(this),20000L);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kjlsfjslkdf","onAdClicked   "+ad.toString());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

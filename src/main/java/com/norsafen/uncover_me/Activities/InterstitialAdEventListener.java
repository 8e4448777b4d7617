/*
 * Facebook interstitial ad callbacks for MessageTextActivity. Every event is logged except
 * onLoggingImpression, which does nothing. The ad is shown as soon as it finishes loading.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialAdEventListener implements InterstitialAdListener {
final MessageTextActivity activity;
    InterstitialAdEventListener(MessageTextActivity activity){
      this.activity = activity;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kjlsfjslkdf","onAdClicked   "+ad.toString());
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

//show the ad as soon as it is loaded
    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kjlsfjslkdf","onAdLoaded   "+ad.toString());
        // Calling show here displays the ad right away, with no wait for a later user action.
        activity.interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Errors are only logged, and no reload is attempted.
        Log.e("kjlsfjslkdf","onError "+adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("kjlsfjslkdf","onInterstitialDismissed ");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("kjlsfjslkdf","onInterstitialDisplayed");
    }
}

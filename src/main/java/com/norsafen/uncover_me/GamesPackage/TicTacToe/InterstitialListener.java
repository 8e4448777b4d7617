/*
 * Logs each interstitial ad callback and shows the ad as soon as it has loaded. loadInterstitialAd
 * sets this listener on the activity's interstitialAd before loading, so onAdLoaded shows that
 * same object. Errors are only logged, so a failed load shows nothing.
 */
package com.norsafen.uncover_me.GamesPackage.TicTacToe;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListener implements InterstitialAdListener {
    final TicTacToeGameActivity activity;

    InterstitialListener(TicTacToeGameActivity activity){
        this.activity = activity;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("kjlsfjslkdf", "onInterstitialDisplayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("kjlsfjslkdf", "onInterstitialDismissed ");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("kjlsfjslkdf", "onError " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("kjlsfjslkdf", "onAdLoaded   " + ad.toString());
        // The activity's interstitialAd must be set when this runs; onCreate creates it before any
        // load starts.
        activity.interstitialAd.show();
    }
    @Override
    public void onAdClicked(Ad ad) {
        Log.e("kjlsfjslkdf", "onAdClicked   " + ad.toString());
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

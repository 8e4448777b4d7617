/*
 * Receives the Facebook Audience Network interstitial callbacks for GiftGalleryMsgScreen and logs
 * each event. onAdLoaded shows screen.interstitialAd at once, so every successful load ends in
 * display. Errors, clicks and dismissal are only logged, and impressions are ignored, so none of
 * them changes any state.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class GalleryInterstitialAdListener implements InterstitialAdListener {
    final GiftGalleryMsgScreen screen;

    GalleryInterstitialAdListener(GiftGalleryMsgScreen giftgallerymsgscreen) {
        screen = giftgallerymsgscreen;
    }

    public void onAdClicked(Ad ad) {
        Log.e("kjlsfjslkdf", "onAdClicked   " + ad.toString());
    }

    public void onAdLoaded(Ad ad) {
        Log.e("kjlsfjslkdf", "onAdLoaded   " + ad.toString());
        screen.interstitialAd.show();
    }

    public void onError(Ad ad, AdError aderror) {
        Log.e("kjlsfjslkdf", "onError " + aderror.getErrorMessage());
    }

    public void onInterstitialDismissed(Ad ad) {
        Log.e("kjlsfjslkdf", "onInterstitialDismissed ");
    }

    public void onInterstitialDisplayed(Ad ad) {
        Log.e("kjlsfjslkdf", "onInterstitialDisplayed");
    }

    public void onLoggingImpression(Ad ad) {
    }
}

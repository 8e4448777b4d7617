/*
 * Watches page scrolling in GiftGalleryMsgScreen's pager and, on certain pages, either shows the
 * screen's interstitialAd or asks the screen to load one. It shares the screen's adShown flag so
 * that one page triggers this only once while the flag is set. All three callbacks log the page
 * index under the same tag.
 */
package com.norsafen.uncover_me.Activities;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;

class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
    final GiftGalleryMsgScreen screen;

    CyclePageChangeListener(GiftGalleryMsgScreen giftgallerymsgscreen) {
        screen = giftgallerymsgscreen;
    }

    public void onPageScrolled(int i, float f, int j) {
        Log.e("skdfjhsdkss", " onPageScrolled this is current page " + i);
        // On every tenth page, show the interstitial if it is ready, otherwise load one
        if (i % 10 == 9 && !screen.adShown) {
            Log.e("skdfjhsdkss", " calling ads this is current page " + i);
            if (screen.interstitialAd.isAdLoaded()) {
                screen.adShown = true;
                android.os.Handler handler = new Handler();
                // AdShownResetRunnable is posted to run one second later on the handler's thread.
                handler.postDelayed(new AdShownResetRunnable(this), 1000L);
                screen.interstitialAd.show();
                return;
            } else {
                Handler handler1 = new Handler();
                handler1.postDelayed(new AdShownResetRunnableTwo(this), 1000L);
                screen.adShown = true;
                screen.loadInterstitial();
                return;
            }
        } else {
            return;
        }
    }

    public void onPageSelected(int i) {
        Log.e("skdfjhsdkss", " onPageSelected this is current page " + i);
    }

    public void onPageScrollStateChanged(int i) {
        Log.e("skdfjhsdkss", " onPageSelected this is current page " + i);
    }
}

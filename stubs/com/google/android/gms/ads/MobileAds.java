// Stand-in for Google AdMob's MobileAds (com.google.android.gms.ads). The rewarded video is the SDK's per-process
// singleton: it loads at once after loadAd and, when shown, plays through its callbacks in order on the main
// looper (opened, started, rewarded, completed, closed), so the app's own reward code runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {
    private static VideoAd rewardedVideoAd;

    public static void initialize(Context context, String applicationCode) {
    }

    public static void initialize(Context context) {
    }

    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new VideoAd();
        }
        return rewardedVideoAd;
    }

    private static final class VideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private boolean loaded;

        private void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            post(() -> {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        /** Plays the loaded video once; the reward is the ad unit's default of one "Reward". */
        @Override
        public void show() {
            final RewardedVideoAdListener l = listener;
            if (!loaded || l == null) {
                return;
            }
            loaded = false;
            post(l::onRewardedVideoAdOpened);
            post(l::onRewardedVideoStarted);
            post(() -> l.onRewarded(new RewardItem() {
                @Override
                public String getType() {
                    return "Reward";
                }

                @Override
                public int getAmount() {
                    return 1;
                }
            }));
            post(l::onRewardedVideoCompleted);
            post(l::onRewardedVideoAdClosed);
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void destroy(Context context) {
            listener = null;
            loaded = false;
        }
    }
}

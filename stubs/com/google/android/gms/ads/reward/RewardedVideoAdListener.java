// Stand-in for Google AdMob's RewardedVideoAdListener (com.google.android.gms.ads.reward). onRewardedVideoStarted has
// a default body because one implementer of the app (MessageTextActivity) does not define it.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    default void onRewardedVideoStarted() {
    }

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}

// Stand-in for Unity Ads (com.unity3d.ads.UnityAds): one listener per process (the last initialize sets it); every
// placement is ready at once after initialize, and show plays the video through onUnityAdsStart and
// onUnityAdsFinish(COMPLETED) on the main looper, after which the placement is ready again.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, VIDEO_PLAYER_ERROR, SHOW_ERROR, INTERNAL_ERROR }

    /** The placement Unity's dashboard makes by default, shown by show(Activity). */
    private static final String DEFAULT_PLACEMENT = "video";
    private static IUnityAdsListener listener;
    private static boolean ready;

    private UnityAds() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static synchronized void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        post(() -> {
            ready = true;
            if (listener != null) {
                listener.onUnityAdsReady(DEFAULT_PLACEMENT);
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static synchronized void show(Activity activity, final String placementId) {
        final IUnityAdsListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            post(() -> l.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized"));
            return;
        }
        post(() -> l.onUnityAdsStart(placementId));
        post(() -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        post(() -> l.onUnityAdsReady(placementId));
    }
}

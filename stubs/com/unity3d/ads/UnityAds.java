// Stand-in for the Unity Ads SDK, which no registry here serves: no ad network behind it.
// Only the members that the levels call.
// Every placement is ready once initialize was called; show() plays the video through at once
// and reports it, completed, to the listener given to initialize.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
    }

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        initialized = true;
    }

    /**
     * Any placement counts as ready here; real Unity Ads waits for loading.
     */
    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}

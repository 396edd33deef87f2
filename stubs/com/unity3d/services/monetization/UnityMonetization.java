// Stand-in for the Unity Ads SDK, which no registry here serves: no ad network behind it.
// Only the members that the levels call.
// No placement content ever arrives: the listener is never called.
package com.unity3d.services.monetization;

import android.app.Activity;

public final class UnityMonetization {

    public enum PlacementContentState {
    }

    private UnityMonetization() {
    }

    public static void initialize(Activity activity, String gameId, IUnityMonetizationListener listener, boolean testMode) {
    }
}

// Stand-in for the Unity Ads SDK, which no registry here serves: no ad network behind it.
// Only the members that the levels call.
package com.unity3d.services;

public final class UnityServices {

    public enum UnityServicesError {
    }

    private UnityServices() {
    }
}

// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network behind it.
// Only the members that the levels call.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}

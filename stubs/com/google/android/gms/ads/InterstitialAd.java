// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network behind it.
// Only the members that the levels call.
// An interstitial that never loads: its listener is never called and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}

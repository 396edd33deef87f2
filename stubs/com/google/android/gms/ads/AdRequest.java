// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network behind it.
// Only the members that the levels call.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

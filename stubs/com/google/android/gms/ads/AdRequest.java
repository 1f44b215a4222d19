// Stand-in for the Google Mobile Ads request: carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    AdRequest() {
    }

    /** Builds an empty request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

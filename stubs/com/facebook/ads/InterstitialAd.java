// Stand-in for the Audience Network interstitial: loads no ad, never calls its listener and shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    /** Never called back, as no ad loads. */
    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Loads nothing. */
    public void loadAd() {
    }

    /** Nothing to show. */
    public void show() {
    }
}

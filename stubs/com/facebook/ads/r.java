// Stand-in for the Audience Network interstitial: loads no ad, never calls its listener and shows nothing.
package com.facebook.ads;

import android.content.Context;

public class r {
    public r(Context context, String placementId) {
    }

    /** setAdListener: never called back, as no ad loads. */
    public void a(u listener) {
    }

    /** loadAd: loads nothing. */
    public void a() {
    }

    /** show: nothing to show. */
    public void b() {
    }
}

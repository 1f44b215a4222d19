// Stand-in for the Google Mobile Ads interstitial: loads no ad, is never loaded and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    public j(Context context) {
    }

    /** setAdUnitId: ignored. */
    public void a(String adUnitId) {
    }

    /** loadAd: loads nothing. */
    public void a(d_2 request) {
    }

    /** isLoaded: never. */
    public boolean a() {
        return false;
    }

    /** show: nothing to show. */
    public void b() {
    }
}

// Stand-in for the Google Mobile Ads request builder: builds an empty request.
package com.google.android.gms.ads;

public final class f_2 {
    /** build. */
    public d_2 a() {
        return new d_2();
    }
}

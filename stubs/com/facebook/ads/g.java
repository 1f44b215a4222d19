// Stand-in for the Audience Network banner view: an empty view that loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class g extends FrameLayout {
    public g(Context context, String placementId, f adSize) {
        super(context);
    }

    /** loadAd: loads nothing, so the view stays empty. */
    public void a() {
    }
}

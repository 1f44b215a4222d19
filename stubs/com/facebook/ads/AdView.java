// Stand-in for the Audience Network banner view: an empty view that loads no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Loads nothing, so the view stays empty. */
    public void loadAd() {
    }
}

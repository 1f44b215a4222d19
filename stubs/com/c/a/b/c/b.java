// Short name for Universal Image Loader's FadeInBitmapDisplayer: hands the fade-in animation on to the real one.
package com.c.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class b {
    private b() {
    }

    /** Short animate. */
    public static void a(View view, int durationMillis) {
        FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}

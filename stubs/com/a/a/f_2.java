// Short name for Glide's Glide entry point: hands with(Context) on to the real one.
package com.a.a;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class f_2 {
    private f_2() {
    }

    /** Short with(Context). */
    public static m b(Context context) {
        return new m(Glide.with(context));
    }
}

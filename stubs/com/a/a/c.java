// Short name for Glide's DrawableRequestBuilder: hands each short method of the request chain on to the real builder.
package com.a.a;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class c {
    private DrawableRequestBuilder<String> request;

    c(DrawableRequestBuilder<String> request) {
        this.request = request;
    }

    /** Short centerCrop. */
    public c a() {
        request = request.centerCrop();
        return this;
    }

    /** Short diskCacheStrategy. */
    public c a(com.a.a.d.b.e strategy) {
        request = request.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
        return this;
    }

    /** Short placeholder. */
    public c a(int resourceId) {
        request = request.placeholder(resourceId);
        return this;
    }

    /** Short into(ImageView). */
    public void a(ImageView view) {
        request.into(view);
    }
}

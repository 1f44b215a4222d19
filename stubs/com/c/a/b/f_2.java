// Short name for Universal Image Loader's DisplayImageOptions.Builder: hands each short method on to the real builder.
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Short showImageOnLoading. */
    public f_2 a(int imageRes) {
        builder.showImageOnLoading(imageRes);
        return this;
    }

    /** Short showImageForEmptyUri. */
    public f_2 b(int imageRes) {
        builder.showImageForEmptyUri(imageRes);
        return this;
    }

    /** Short showImageOnFail. */
    public f_2 c(int imageRes) {
        builder.showImageOnFail(imageRes);
        return this;
    }

    /** Short cacheInMemory. */
    public f_2 a(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    /** Short cacheOnDisk. */
    public f_2 b(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    /** Short considerExifParams. */
    public f_2 c(boolean considerExifParams) {
        builder.considerExifParams(considerExifParams);
        return this;
    }

    /** Short bitmapConfig. */
    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /** Short build. */
    public d_2 a() {
        return new d_2(builder.build());
    }
}

// Short name for Universal Image Loader's ImageLoader: hands each short method on to the real singleton.
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    /** Short getInstance. */
    public static g_2 a() {
        return INSTANCE;
    }

    /** Short init. */
    public void a(ImageLoaderConfiguration configuration) {
        ImageLoader.getInstance().init(configuration);
    }

    /** Short displayImage. */
    public void a(String uri, ImageView imageView, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options == null ? null : options.options);
    }

    /** Short displayImage with a loading listener. */
    public void a(String uri, ImageView imageView, d_2 options, com.c.a.b.f.a listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options == null ? null : options.options, listener);
    }

    /** Short cancelDisplayTask. */
    public void b(ImageView imageView) {
        ImageLoader.getInstance().cancelDisplayTask(imageView);
    }
}

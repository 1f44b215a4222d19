// Short name for Universal Image Loader's SimpleImageLoadingListener: onLoadingComplete hands on to the short a(String, View, Bitmap).
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener implements a {

    /** Short onLoadingComplete; does nothing unless overridden. */
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }
}

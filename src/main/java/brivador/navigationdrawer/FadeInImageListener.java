/*
 * Image-loading listener that fades an image in over 500 ms the first time its URI finishes
 * loading, and shows later loads of the same URI without animation. The list of shown URIs is
 * static, so every instance shares it. It gains one entry per new URI and keeps it for the life of
 * the process.
 */
package brivador.navigationdrawer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends SimpleImageLoadingListener {

    static final List<String> shownImages = Collections
            .synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A null bitmap is ignored. Otherwise the fade-in runs only on the first successful load of each
        // URI.
        if (loadedBitmap != null) {
            // The cast requires that this listener is attached only to loads whose target is an
            // ImageView.
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !shownImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                shownImages.add(imageUri);
            }
        }
    }
}

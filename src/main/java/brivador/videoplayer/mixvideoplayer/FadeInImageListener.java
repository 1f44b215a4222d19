/*
 * Image-loading listener that fades a bitmap in over 500 ms the first time its URI finishes
 * loading. Later loads of the same URI are shown without the animation.
 */
package brivador.videoplayer.mixvideoplayer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    FadeInImageListener() {
    }

    // Fades an image in only the first time its URI is shown
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // A failed load with a null bitmap neither animates nor records the URI, so a later
        // successful load of that URI still fades in.
        if(bitmap != null)
        {
            ImageView imageview = (ImageView)view;
            boolean flag = !shownUris.contains(s);
            if(flag)
            {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageview, 500);
                shownUris.add(s);
            }
        }
    }

    /**
     * Static, so the record of shown URIs is shared by every instance of this listener. The
     * synchronized wrapper guards each single call on the list.
     */
    static final List<String> shownUris = Collections.synchronizedList(new LinkedList<>());

}

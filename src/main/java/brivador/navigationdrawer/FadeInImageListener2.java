package brivador.navigationdrawer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Listener for image loading
 */
class FadeInImageListener2 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
    /**
     * Shared by all instances, so each URI fades in only on its first successful load.
     */
    static final List<String> displayedUris = Collections.synchronizedList(new LinkedList());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap)
    {
        ImageView imageView;
        boolean firstDisplay;
        // A null bitmap is ignored and the URI is not recorded.
        if (loadedBitmap != null)
        {
            imageView = (ImageView) view;
            firstDisplay = !displayedUris.contains(imageUri);
            // Later loads of the same URI skip the fade-in.
            if (firstDisplay)
            {
                com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                displayedUris.add(imageUri);
            }
        }
    }
}

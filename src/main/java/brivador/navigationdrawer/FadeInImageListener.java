package brivador.navigationdrawer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.c.b;
import com.c.a.b.f.c;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInImageListener extends c {

    /**
     * Static, so it is shared by all listeners for the life of the process and is never trimmed.
     */
    static final List<String> shownImages = Collections
            .synchronizedList(new LinkedList<String>());

    @Override
    public void a(String imageUri, View view, Bitmap loadedBitmap) {
        // A null bitmap is ignored. Otherwise b.a runs only on the first successful load of each
        // URI.
        if (loadedBitmap != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !shownImages.contains(imageUri);
            if (firstDisplay) {
                b.a(imageView, 500);
                shownImages.add(imageUri);
            }
        }
    }
}

/*
 * Static helpers that read the current Configuration from a Context's resources, giving the
 * screen-size class and the orientation.
 */
package brivador.videogallery.myvideos;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen facts the video grids pick their column counts from.
 */
public class ViewSettings {

    /**
     * 1 small, 2 normal, 3 large, 4 xlarge: Android's screen-size class (0 when undefined).
     */
    public static int getLayoutType(Context context) {
        // The mask keeps only the size bits, because screenLayout also packs other flags, such as
        // the long-screen and layout-direction bits.
        return context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}

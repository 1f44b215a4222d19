/*
 * Keeps the screen density and the default display size in static fields, which are filled once
 * from the application context when the class loads, and uses the density to turn dp into whole
 * pixels. checkDisplaySize can be called again later to refresh displaySize in place. If it fails,
 * the error is logged and the previous size stays.
 */
package brivador.display;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import brivador.videoplayer.mixvideoplayer.VPApplicationDMPlayer;

/**
 * Static pixel helpers shared app-wide. The static block reads VPApplicationDMPlayer.appContext, so
 * that context must already be set the first time this class is touched.
 */
public class DisplayUtils {

    /**
     * This holds 1 until the static block below overwrites it with the real density, because field
     * initializers run before that block in textual order.
     */
    public static float density = 1;
    public static Point displaySize = new Point();
    /**
     * The result is rounded up, so a fractional result takes a whole extra pixel: at density 1.5,
     * dpToPx(10) is 15 and dpToPx(3) is ceil(4.5) = 5.
     */
    public static int dpToPx(final float dp) {
        return (int)Math.ceil(density * dp);
    }

    static{
        density = VPApplicationDMPlayer.appContext.getResources().getDisplayMetrics().density;
        checkDisplaySize();
    }
   public static void checkDisplaySize() {
        try {
            WindowManager manager = (WindowManager) VPApplicationDMPlayer.appContext.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    // Older API levels lack Display.getSize, so the width and height getters are
                    // used there instead.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                        displaySize.set(display.getWidth(), display.getHeight());
                    } else {
                        display.getSize(displaySize);
                    }
                    Log.e("tmessages", "display size = " + displaySize.x + " " + displaySize.y);
                }
            }
        } catch (Exception e) {
            Log.e("tmessages", e.toString());
        }
    }
}

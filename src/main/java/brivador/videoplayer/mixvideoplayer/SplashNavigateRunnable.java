/*
 * Runnable the splash activity runs to open the main activity. It then finishes the splash, so
 * pressing Back on the main screen does not return to it.
 */
package brivador.videoplayer.mixvideoplayer;

import android.content.Intent;

class SplashNavigateRunnable
    implements Runnable
{

    SplashNavigateRunnable(VPSplashActivity vpsplashactivity)
    {
        activity = vpsplashactivity;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent(activity, VPMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    final VPSplashActivity activity;
}

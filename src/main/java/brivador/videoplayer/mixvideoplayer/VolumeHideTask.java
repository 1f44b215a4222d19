/*
 * Runnable that VolumeSeekListener posts 3 seconds after a volume drag ends; when run, it cancels
 * any still-pending run of the player's volumeHideRunnable and sets the volume bar to GONE.
 */
package brivador.videoplayer.mixvideoplayer;

import android.view.View;

class VolumeHideTask implements Runnable {

    final VolumeSeekListener listener;

    VolumeHideTask(VolumeSeekListener volumeSeekListener) {
        listener = volumeSeekListener;
    }
    @Override
    public void run() {
        listener.player.volumeHandler.removeCallbacks(listener.player.volumeHideRunnable);
        listener.player.volumeSeekBar.setVisibility(View.GONE);

    }

} // VolumeHideTask

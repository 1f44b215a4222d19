/*
 * Ties the volume seek bar to the system music stream: each progress change sets that stream's
 * volume, and the bar hides itself 3 seconds after the user lets go unless a new drag starts
 * first.
 */
package brivador.videoplayer.mixvideoplayer;

import android.media.AudioManager;
import android.os.Handler;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final VPVideoPlay player;

    VolumeSeekListener(VPVideoPlay vPVideoPlay) {
        player = vPVideoPlay;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar,
                                  int progress, boolean userInteract) {
        // Progress goes in unchanged as the music stream's volume index, and flags 0 means no
        // system volume UI is shown; changes set by code also apply.
        player.audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops a pending hide, so the bar stays visible while it is dragged.
        player.volumeHandler.removeCallbacks(player.volumeHideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A fresh Handler and VolumeHideTask replace the old ones, and the hide is posted 3000 ms
        // after release.
        player.volumeHandler = new Handler();
        player.volumeHideRunnable = new VolumeHideTask(this);
        player.volumeHandler.postDelayed(player.volumeHideRunnable, 3000);

    }


} // VolumeSeekListener

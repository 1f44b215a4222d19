/*
 * Ties the playback seek bar to the player's video view and time labels. Each progress change
 * refreshes both time labels, and user drags also seek. While the thumb is held, the pending hide
 * and progress callbacks are cancelled; on release the video seeks to the bar's value, progress
 * updates restart, and a SeekHideTask hides the controls 3 seconds later.
 */
package brivador.videoplayer.mixvideoplayer;

import android.os.Handler;
import android.widget.SeekBar;

/**
 * Listener for the playback position seek bar.
 */

class SeekListener implements SeekBar.OnSeekBarChangeListener {

    final VPVideoPlay player;

    SeekListener(VPVideoPlay vPVideoPlay) {
        player = vPVideoPlay;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar,
            int progress, boolean userInteract) {
        // The labels use the video's reported position and duration, not the progress argument, so
        // they show where playback actually is.
        long position = player.videoView.getCurrentPosition();
        player.currentTimeText.setText(player.formatTime(position));
        player.totalTimeText.setText(player.formatTime(player.videoView
                .getDuration()));
        // Progress set by code only refreshes the labels; only a change made by the user's touch
        // moves playback.
        if (userInteract) {
            player.videoView
                    .seekToPosition(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancelling both callbacks keeps the controls up and stops scheduled progress work from
        // running while the thumb is held.
        player.handler.removeCallbacks(player.hideRunnable);
        player.handler.removeCallbacks(player.progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        player.handler.removeCallbacks(player.progressRunnable);
        // Seeks to the bar's value at release, so the final thumb position wins even if earlier
        // seeks lagged.
        player.videoView.seekToPosition(
                player.progressSeekBar.getProgress());
        player.scheduleProgressUpdate();

        // A fresh Handler takes the place of the old one, and the hide is posted 3000 ms, or 3
        // seconds, after release.
        player.handler = new Handler();
        player.hideRunnable = new SeekHideTask(this);
        player.handler.postDelayed(player.hideRunnable,
                3000);
    }

} // SeekListener

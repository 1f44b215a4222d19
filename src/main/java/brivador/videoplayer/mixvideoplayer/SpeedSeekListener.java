/*
 * Maps the speed seek bar to a playback rate, showing it in the player's speed label and applying
 * it to the video view on every progress change, whether or not the user moved the bar.
 */
package brivador.videoplayer.mixvideoplayer;

import android.widget.SeekBar;

class SpeedSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final VPVideoPlay player;

    SpeedSeekListener(VPVideoPlay vPVideoPlay) {
        player = vPVideoPlay;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress,
            boolean userInteract) {
        // progress 0..200 maps to a rate of 0.25x..4x, 100 being normal speed
        float speed = (float) Math.pow(4, progress / 100.0 - 1);
        // The exponent uses double division, so steps between hundreds still matter: progress 150
        // gives 4^0.5 = 2.0, progress 50 gives 0.5 and progress 125 about 1.41.
        player.speedText.setText(VPVideoPlay.formatSpeed(speed));
        player.videoView.setRate(speed);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

} // SpeedSeekListener

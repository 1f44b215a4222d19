package brivador.videoplayer.mixvideoplayer;

import android.view.View;

/**
 * Posted 5 s after showVolumeBar. It clears the pending volumeHideRunnable from volumeHandler, then
 * hides the bar.
 */
class HideVolumeRunnable implements Runnable {

	final VPVideoPlay activity;

	HideVolumeRunnable(VPVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.volumeHandler.removeCallbacks(activity.volumeHideRunnable);
		activity.volumeSeekBar.setVisibility(View.GONE);
	}
}

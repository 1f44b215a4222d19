package brivador.videoplayer.mixvideoplayer;

import brivador.videoplayer.data.PlaybackState;

/**
 * Posted 50 ms after onResume reloads the item. It passes PlaybackState.savedPosition, which
 * onStop writes.
 */
class SeekToSavedRunnable implements Runnable {

	final VPVideoPlay activity;

	SeekToSavedRunnable(VPVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.videoView.a(PlaybackState.savedPosition);
	}

}

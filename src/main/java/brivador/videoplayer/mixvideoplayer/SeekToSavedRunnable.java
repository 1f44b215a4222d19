package brivador.videoplayer.mixvideoplayer;

import brivador.videoplayer.playback.PlaybackState;

/**
 * Posted 50 ms after onResume reloads the item. It passes PlaybackState.position, which
 * onStop writes.
 */
class SeekToSavedRunnable implements Runnable {

	final VPVideoPlay activity;

	SeekToSavedRunnable(VPVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.videoView.seekTo(PlaybackState.position);
	}

}

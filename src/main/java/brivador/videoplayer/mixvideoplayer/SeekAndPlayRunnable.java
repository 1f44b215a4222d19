package brivador.videoplayer.mixvideoplayer;

import brivador.videoplayer.data.PlaybackState;

/**
 * Posted 100 ms after onCreate sets the media. It passes PlaybackState.savedPosition, then calls
 * b().
 */
class SeekAndPlayRunnable implements Runnable {

	final VPVideoPlay activity;

	SeekAndPlayRunnable(VPVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.videoView.a(PlaybackState.savedPosition);
		activity.videoView.b();
	}

}

package brivador.videoplayer.mixvideoplayer;

import brivador.videoplayer.playback.PlaybackState;

/**
 * Posted 100 ms after onCreate sets the media. It passes PlaybackState.position, then calls
 * b().
 */
class SeekAndPlayRunnable implements Runnable {

	final VPVideoPlay activity;

	SeekAndPlayRunnable(VPVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.videoView.a(PlaybackState.position);
		activity.videoView.b();
	}

}

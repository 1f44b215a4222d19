package brivador.videoplayer.mixvideoplayer;

import brivador.videoplayer.playback.PlaybackState;

/**
 * Posted 100 ms after onCreate sets the media. It seeks to PlaybackState.position, then plays.
 */
class SeekAndPlayRunnable implements Runnable {

	final VPVideoPlay activity;

	SeekAndPlayRunnable(VPVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.videoView.seekTo(PlaybackState.position);
		activity.videoView.play();
	}

}

/*
 * Animator listener for a VPVideoPlay that acts only when the animation starts, making
 * operationLayout visible.
 */
package brivador.videoplayer.mixvideoplayer;

import android.animation.Animator;
import android.view.View;

/**
 * The overlay is made visible as the slide-in starts, so it is seen while it moves in.
 */
class ShowControlsAnimListener implements Animator.AnimatorListener {

	final VPVideoPlay activity;

	ShowControlsAnimListener(VPVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.operationLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * End, cancel and repeat do nothing, so a cancelled slide-in still leaves the overlay visible.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}

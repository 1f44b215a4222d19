/*
 * Finishes the overlay hide that hideControls starts. When the 300 ms slide-out ends, it sets the
 * activity's operationLayout to GONE. The start, cancel and repeat callbacks do nothing.
 */
package brivador.videoplayer.mixvideoplayer;

import android.animation.Animator;
import android.view.View;

class HideOperationAnimListener implements Animator.AnimatorListener {

	final VPVideoPlay activity;

	HideOperationAnimListener(VPVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.operationLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}

/*
 * Runnable that hides the controls of the VPVideoPlay it was built with when it is run.
 */
package brivador.videoplayer.mixvideoplayer;

class OverlayRetryTask implements Runnable {

    final VPVideoPlay player;

    OverlayRetryTask(VPVideoPlay vPVideoPlay) {
        player = vPVideoPlay;
    }

    @Override
    public void run() {
        player.hideControls();

    }

} // OverlayRetryTask

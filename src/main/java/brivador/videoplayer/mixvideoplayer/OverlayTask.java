/*
 * Runnable that, when run, calls hideControls on the VPVideoPlay passed to its constructor.
 */
package brivador.videoplayer.mixvideoplayer;

class OverlayTask implements Runnable {

    final VPVideoPlay player;

    OverlayTask(VPVideoPlay vPVideoPlay) {
        player = vPVideoPlay;
    }
    @Override
    public void run() {
        player.hideControls();
    }

} // OverlayTask

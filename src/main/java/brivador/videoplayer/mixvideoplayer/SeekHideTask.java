/*
 * Runnable that SeekListener posts after a drag ends; it reaches the player through that listener
 * and hides the controls.
 */
package brivador.videoplayer.mixvideoplayer;

class SeekHideTask implements Runnable {

    final SeekListener listener;

    SeekHideTask(SeekListener seekListener) {
        listener = seekListener;
    }
    @Override
    public void run() {
        listener.player.hideControls();
    }

} // SeekHideTask

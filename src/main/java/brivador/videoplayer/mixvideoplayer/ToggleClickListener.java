/*
 * Toggles the player's controls on each click: it shows them when operationLayout is GONE and
 * hides them in every other state.
 */
package brivador.videoplayer.mixvideoplayer;

import android.view.View;

/**
 * Click listener that shows or hides the controller view.
 */
class ToggleClickListener implements View.OnClickListener {

    final VPVideoPlay player;

    ToggleClickListener(VPVideoPlay vPVideoPlay) {
        player = vPVideoPlay;
    }
    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden, so a layout that is INVISIBLE is treated as shown and goes
        // to hideControls.
        if (player.operationLayout.getVisibility() == View.GONE) {
            player.showControls();
        } else {
            player.hideControls();
        }

    }

} // ToggleClickListener

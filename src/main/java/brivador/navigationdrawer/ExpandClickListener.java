/*
 * Click handler that expands the sliding panel held in PlayerFragment's static slidingPanel field.
 * That field must be set before any click arrives.
 */
package brivador.navigationdrawer;

import android.view.View;

import brivador.videoplayer.slidinguppanelhelper.PanelState;

class ExpandClickListener implements View.OnClickListener {

    final PlayerFragment owner;

    ExpandClickListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PlayerFragment.slidingPanel.setPanelState(PanelState.EXPANDED);
    }
}

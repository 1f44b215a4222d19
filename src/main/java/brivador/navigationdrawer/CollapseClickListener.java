/*
 * Click handler that collapses the sliding panel held in PlayerFragment's static slidingPanel
 * field. That field must be set before any click arrives.
 */
package brivador.navigationdrawer;

import android.view.View;

import brivador.videoplayer.slidinguppanelhelper.PanelState;

class CollapseClickListener implements View.OnClickListener {

    final PlayerFragment owner;

    CollapseClickListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        PlayerFragment.slidingPanel.setPanelState(PanelState.COLLAPSED);
    }
}

/*
 * Tracks the sliding player panel through PlayerFragment's static sPanelActive flag and switches
 * between the owner's two top views. Collapse clears the flag and expand sets it. While sliding,
 * only the end offsets make a change: 0 shows topViewOne, and any offset outside the open range
 * (0, 1), such as 1, shows topViewTwo. Anchored and hidden states are only logged.
 */
package brivador.navigationdrawer;

import android.util.Log;
import android.view.View;

import brivador.videoplayer.slidinguppanelhelper.PanelSlideListener;

class PanelListener implements PanelSlideListener {

    final PlayerFragment owner;

    PanelListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPanelCollapsed(View view) {
        Log.i(owner.logTag, "onPanelCollapsed");
        PlayerFragment.sPanelActive = false;
    }

    @Override
    public void onPanelExpanded(View view) {
        Log.i(owner.logTag, "onPanelExpanded");
        PlayerFragment.sPanelActive = true;
    }

    @Override
    public void onPanelAnchored(View view) {
        Log.i(owner.logTag, "onPanelAnchored");
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        Log.i(owner.logTag, "onPanelSlide, offset " + slideOffset);
        if (slideOffset == 0.0f) {
            PlayerFragment.sPanelActive = false;
            owner.topViewOne.setVisibility(View.VISIBLE);
            owner.topViewTwo.setVisibility(View.INVISIBLE);
        } else if (!(slideOffset > 0.0f && slideOffset < 1.0f)) {
            PlayerFragment.sPanelActive = true;
            owner.topViewOne.setVisibility(View.INVISIBLE);
            owner.topViewTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelHidden(View view) {
        Log.i(owner.logTag, "onPanelHidden");
    }
}

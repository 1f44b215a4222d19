/*
 * Tab colorizer that gives every tab indicator the same white colour from resources, whatever the
 * position.
 */
package brivador.navigationdrawer;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.tablayout.TabColorizer;

class TabColorListener implements TabColorizer {

    final PlayerFragment owner;

    TabColorListener(PlayerFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getIndicatorColor(int position) {
        // The colour is read through the owner fragment's resources, so the fragment must be
        // attached when this is called.
        return owner.getResources().getColor(R.color.md_white_1000);
    }
}

/*
 * Click listener that sets the details activity's sliding panel to EXPANDED, whichever view was
 * clicked. The panel's slide listener then sees the resulting state changes.
 */
package brivador.videoplayer.mixvideoplayer;

import android.view.View;

import brivador.videoplayer.slidinguppanelhelper.PanelState;

class PanelExpandClickListener
    implements android.view.View.OnClickListener
{

    PanelExpandClickListener(VPAlbumAndArtisDetailsActivity vpalbumandartisdetailsactivity)
    {
        activity = vpalbumandartisdetailsactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.slidingPanel.setPanelState(PanelState.EXPANDED);
    }

    final VPAlbumAndArtisDetailsActivity activity;
}

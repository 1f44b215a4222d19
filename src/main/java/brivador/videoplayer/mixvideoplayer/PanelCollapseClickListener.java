/*
 * Click listener that sets the details activity's sliding panel to COLLAPSED, whichever view was
 * clicked. The panel's slide listener then sees the resulting state changes.
 */
package brivador.videoplayer.mixvideoplayer;

import android.view.View;

import brivador.videoplayer.slidinguppanelhelper.PanelState;

class PanelCollapseClickListener
    implements android.view.View.OnClickListener
{

    PanelCollapseClickListener(VPAlbumAndArtisDetailsActivity vpalbumandartisdetailsactivity)
    {
        activity = vpalbumandartisdetailsactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.slidingPanel.setPanelState(PanelState.COLLAPSED);
    }

    final VPAlbumAndArtisDetailsActivity activity;
}

/*
 * Keeps the details activity's panelExpanded flag and the visibility of its collapsedView and
 * expandedView in step with the sliding panel. Each callback logs under the tag
 * ActivityDMPlayerBase. onPanelSlide swaps the two views only at the ends of the slide, while the
 * expanded and collapsed callbacks set just the flag.
 */
package brivador.videoplayer.mixvideoplayer;

import android.util.Log;
import android.view.View;

class DetailsPanelSlideListener
    implements brivador.videoplayer.slidinguppanelhelper.PanelSlideListener
{

    DetailsPanelSlideListener(VPAlbumAndArtisDetailsActivity vpalbumandartisdetailsactivity)
    {
        activity = vpalbumandartisdetailsactivity;
    }

    @Override
    public void onPanelExpanded(View view)
    {
        Log.i("ActivityDMPlayerBase", "onPanelExpanded");
        activity.panelExpanded = true;
    }

    @Override
    public void onPanelSlide(View view, float offset)
    {
        Log.i("ActivityDMPlayerBase", "onPanelSlide, offset " + offset);
        // Offset 0 means fully collapsed. Offsets strictly between 0 and 1, such as 0.4, change
        // nothing, so the views keep their last state during a drag. Any other offset, including 1
        // and negative values, takes the second branch.
        if(offset == 0.0F)
        {
            activity.panelExpanded = false;
            activity.collapsedView.setVisibility(View.VISIBLE);
            activity.expandedView.setVisibility(View.INVISIBLE);
        } else
        if(!(offset > 0.0F && offset < 1.0F))
        {
            // Panel fully open: swap to the expanded header
            activity.panelExpanded = true;
            activity.collapsedView.setVisibility(View.INVISIBLE);
            activity.expandedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelCollapsed(View view)
    {
        Log.i("ActivityDMPlayerBase", "onPanelCollapsed");
        activity.panelExpanded = false;
    }

    @Override
    public void onPanelAnchored(View view)
    {
        Log.i("ActivityDMPlayerBase", "onPanelAnchored");
    }

    @Override
    public void onPanelHidden(View view)
    {
        Log.i("ActivityDMPlayerBase", "onPanelHidden");
    }

    final VPAlbumAndArtisDetailsActivity activity;
}

/*
 * Tracks the sliding panel for StorageBrowserFragment, logging each event and setting the static
 * isActive flag true when expanded and false when collapsed. It also swaps which of the host's two
 * top panels is visible at the end points of a slide.
 */
package brivador.navigationdrawer;

import android.util.Log;
import android.view.View;
import brivador.videoplayer.slidinguppanelhelper.PanelSlideListener;

class PanelStateListener implements PanelSlideListener
{
    final StorageBrowserFragment host;

    PanelStateListener(StorageBrowserFragment host)
    {
        this.host = host;
    }

    @Override
    public void onPanelExpanded(View panel)
    {
        Log.i(host.logTag, "onPanelExpanded");
        StorageBrowserFragment.isActive = true;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset)
    {
        Log.i(host.logTag, "onPanelSlide, offset " + slideOffset);
        // Only the end points act: offset 0 shows panel one, while 1 or any value outside (0, 1)
        // shows panel two; an offset such as 0.5 changes nothing.
        if (slideOffset == 0)
        {
            StorageBrowserFragment.isActive = false;
            host.topPanelOne.setVisibility(View.VISIBLE);
            host.topPanelTwo.setVisibility(View.INVISIBLE);
        } else if (!(slideOffset > 0 && slideOffset < 1))
        {
            StorageBrowserFragment.isActive = true;
            host.topPanelOne.setVisibility(View.INVISIBLE);
            host.topPanelTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelCollapsed(View panel)
    {
        Log.i(host.logTag, "onPanelCollapsed");
        StorageBrowserFragment.isActive = false;
    }

    @Override
    public void onPanelAnchored(View panel)
    {
        Log.i(host.logTag, "onPanelAnchored");
    }

    @Override
    public void onPanelHidden(View panel)
    {
        Log.i(host.logTag, "onPanelHidden");
    }
}

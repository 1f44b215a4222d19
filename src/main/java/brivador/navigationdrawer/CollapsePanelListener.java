/*
 * Click handler that collapses the sliding panel held in StorageBrowserFragment's static field,
 * whatever view was clicked.
 */
package brivador.navigationdrawer;

import android.view.View;
import brivador.videoplayer.slidinguppanelhelper.PanelState;

class CollapsePanelListener implements View.OnClickListener
{
    final StorageBrowserFragment host;

    CollapsePanelListener(StorageBrowserFragment host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        StorageBrowserFragment.slidingPanel.setPanelState(PanelState.COLLAPSED);
    }
}

/*
 * Gives a GridLayoutManager the span of each position by asking the static VideosFragment.adapter
 * for its view type, so that field must be set before layout. The listed types fill a whole row of
 * a 5-span grid, and other items take one cell each.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeFiveLookup extends GridLayoutManager.SpanSizeLookup {
    final VideosFragment fragment;

    SpanSizeFiveLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int getSpanSize(int i)
    {
        // Values 0, 2 and 1000 from VideosFragment.adapter.getItemViewType return 5. All other values return 1.
        switch (VideosFragment.adapter.getItemViewType(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 5;
        }
        return 1;
    }
}

/*
 * Tells a GridLayoutManager how many columns each item takes, reading the view type through the
 * static VideosFragment.adapter. That field must be set before the grid lays out. An item of a
 * listed type fills a whole row when the grid has 8 spans.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeEightLookup extends GridLayoutManager.SpanSizeLookup {
    final VideosFragment fragment;

    SpanSizeEightLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int getSpanSize(int i)
    {
        // Values 0, 2 and 1000 from VideosFragment.adapter.getItemViewType return 8. Anything else returns 1.
        switch (VideosFragment.adapter.getItemViewType(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 8;
        }
        return 1;
    }
}

/*
 * Span-size lookup for a GridLayoutManager that reads each position's view type from the static
 * VideosFragment.adapter, which must be set before layout. With 2 spans, the listed types fill a
 * row and other items pair up two to a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeTwoAltLookup extends GridLayoutManager.SpanSizeLookup {
    final VideosFragment fragment;

    SpanSizeTwoAltLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int getSpanSize(int i)
    {
        // Values 0, 2 and 1000 from VideosFragment.adapter.getItemViewType return 2. Anything else returns 1.
        switch (VideosFragment.adapter.getItemViewType(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 2;
        }
        return 1;
    }
}

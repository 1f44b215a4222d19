/*
 * Span-size lookup for a GridLayoutManager that reads each position's view type from the static
 * VideosFragment.adapter, so that field must be set first. With 3 spans, the listed types stretch
 * across a row while other items sit three to a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeThreeLookup extends GridLayoutManager.SpanSizeLookup {
    final VideosFragment fragment;

    SpanSizeThreeLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int getSpanSize(int i)
    {
        // Values 0, 2 and 1000 from VideosFragment.adapter.getItemViewType return 3. Everything else returns 1.
        switch (VideosFragment.adapter.getItemViewType(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 3;
        }
        return 1;
    }
}

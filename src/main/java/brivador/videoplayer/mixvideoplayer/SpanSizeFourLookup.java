/*
 * Gives a GridLayoutManager the width of each item from the view type reported by the static
 * VideosFragment.adapter, which must be set before layout. In a 4-span grid the listed types take
 * a full row, and other items take a single cell.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeFourLookup extends GridLayoutManager.SpanSizeLookup {
    final VideosFragment fragment;

    SpanSizeFourLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int getSpanSize(int i)
    {
        // Values 0, 2 and 1000 from VideosFragment.adapter.getItemViewType return 4. Every other value returns 1.
        switch (VideosFragment.adapter.getItemViewType(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 4;
        }
        return 1;
    }
}

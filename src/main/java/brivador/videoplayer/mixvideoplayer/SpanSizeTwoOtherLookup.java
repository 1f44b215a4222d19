/*
 * Span-size lookup for a GridLayoutManager that asks the static VideosFragment.adapter for each
 * position's view type, so that field must be set before layout. In a 2-span grid the listed types
 * fill a whole row, while other items sit two to a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class SpanSizeTwoOtherLookup extends GridLayoutManager.SpanSizeLookup {
    final VideosFragment fragment;

    SpanSizeTwoOtherLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int getSpanSize(int i)
    {
        // Values 0, 2 and 1000 from VideosFragment.adapter.getItemViewType return 2. All other values return 1, including
        // unknown ones.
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

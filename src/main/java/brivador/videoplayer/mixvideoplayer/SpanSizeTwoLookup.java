package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

/**
 * Maps each adapter position to a width: 2 for a few values from VideosFragment.adapter.getItemViewType, otherwise 1.
 */
class SpanSizeTwoLookup extends GridLayoutManager.SpanSizeLookup {
    final VideosFragment fragment;

    SpanSizeTwoLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int getSpanSize(int i)
    {
        // Values 0, 2 and 1000 from VideosFragment.adapter.getItemViewType for position i return 2. Every other value
        // returns 1.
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

/*
 * Gives a span count for each position in the two-column album grid that VideosFragment.loadAlbum
 * uses on normal portrait screens. View types 0 and 2 from the static adapter get both spans; any
 * other type gets 1, so two share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class TwoSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final VideosFragment fragment;

    TwoSpanLookup(VideosFragment videosFragment) {
        fragment = videosFragment;
    }

    @Override
    public int getSpanSize(int position) {

        // these view types take the whole row
        switch (VideosFragment.adapter.getItemViewType(position)) {
            case 0:
                return 2;
            case 2:
                return 2;
            default:
                return 1;
        }

    }

} // TwoSpanLookup

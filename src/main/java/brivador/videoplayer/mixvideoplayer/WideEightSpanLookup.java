/*
 * Gives a span count for each position in the eight-column album grid that
 * VideosFragment.loadAlbum uses on large landscape screens. View types 0 and 2 get all 8 spans and
 * a row of their own; any other type gets 1, so eight share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class WideEightSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final VideosFragment fragment;

    WideEightSpanLookup(VideosFragment videosFragment) {
        fragment = videosFragment;
    }

    @Override
    public int getSpanSize(int position) {

        // these view types take the whole row
        switch (VideosFragment.adapter.getItemViewType(position)) {
            case 0:
                return 8;
            case 2:
                return 8;
            default:
                return 1;
        }

    }
} // WideEightSpanLookup

/*
 * Gives a span count for each adapter position in the five-column album grid that
 * VideosFragment.loadAlbum uses on large portrait screens, reading view types from the static
 * VideosFragment.adapter. Types 0 and 2 fill all 5 spans, so each sits alone on its row; any other
 * type takes 1, so five such items share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class FiveSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final VideosFragment fragment;

    FiveSpanLookup(VideosFragment videosFragment) {
        fragment = videosFragment;
    }

    @Override
    public int getSpanSize(int position) {
        // these view types take the whole row
        switch (VideosFragment.adapter
                .getItemViewType(position)) {
            case 0:
                return 5;
            case 2:
                return 5;
            default:
                return 1;
        }
    }
} // FiveSpanLookup

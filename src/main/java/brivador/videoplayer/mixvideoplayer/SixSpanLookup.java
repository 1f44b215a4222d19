/*
 * Gives a span count for each position in the six-column album grid that VideosFragment.loadAlbum
 * uses on xlarge portrait screens. View types 0 and 2 read from the static adapter get all 6
 * spans; any other type gets 1, so six share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class SixSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final VideosFragment fragment;

    SixSpanLookup(VideosFragment videosFragment) {
        fragment = videosFragment;
    }

    @Override
    public int getSpanSize(int position) {

        // these view types take the whole row
        switch (VideosFragment.adapter
                .getItemViewType(position)) {
            case 0:
                return 6;
            case 2:
                return 6;
            default:
                return 1;
        }
    }

} // SixSpanLookup

/*
 * Gives a span count for each position in the three-column album grid that
 * VideosFragment.loadAlbum uses on small landscape screens. View types 0 and 2 get all 3 spans;
 * any other type gets 1, so three items share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class ThreeSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final VideosFragment fragment;

    ThreeSpanLookup(VideosFragment videosFragment) {
        fragment = videosFragment;
    }

    @Override
    public int getSpanSize(int position) {
        // these view types take the whole row
        switch (VideosFragment.adapter.getItemViewType(position)) {
            case 0:
                return 3;
            case 2:
                return 3;
            default:
                return 1;
        }

    }

} // ThreeSpanLookup

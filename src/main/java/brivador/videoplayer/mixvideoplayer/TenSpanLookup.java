/*
 * Gives a span count for each position in the ten-column album grid that VideosFragment.loadAlbum
 * uses on xlarge landscape screens. View types 0 and 2 get all 10 spans and a row of their own;
 * any other type gets 1, so ten share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class TenSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final VideosFragment fragment;

    TenSpanLookup(VideosFragment videosFragment) {
        fragment = videosFragment;
    }

    @Override
    public int getSpanSize(int position) {
        // these view types take the whole row
        switch (VideosFragment.adapter
                .getItemViewType(position)) {
            case 0:
                return 10;
            case 2:
                return 10;
            default:
                return 1;
        }
    }

} // TenSpanLookup

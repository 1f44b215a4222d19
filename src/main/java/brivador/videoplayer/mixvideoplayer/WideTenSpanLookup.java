/*
 * Gives a span count for each position in the ten-column folder grid that
 * VideosFragment.loadAllVideos uses on xlarge landscape screens. View types 0, 2 and 1000 get all
 * 10 spans; any other type gets 1, so ten share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class WideTenSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final VideosFragment fragment;

    WideTenSpanLookup(VideosFragment videosFragment) {
        fragment = videosFragment;
    }

    @Override
    public int getSpanSize(int position) {

        // these view types take the whole row
        switch (VideosFragment.adapter.getItemViewType(position)) {
            case 0:
                return 10;
            case 2:
                return 10;
            case 1000:
                return 10;
            default:
                return 1;
        }

    }
} // WideTenSpanLookup

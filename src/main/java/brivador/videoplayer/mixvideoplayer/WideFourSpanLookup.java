/*
 * Gives a span count for each position in the four-column folder grid that
 * VideosFragment.loadAllVideos uses on normal landscape screens. View types 0, 2 and 1000 get all
 * 4 spans; any other type gets 1, so four share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class WideFourSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final VideosFragment fragment;

    WideFourSpanLookup(VideosFragment videosFragment) {
        fragment = videosFragment;
    }

    @Override
    public int getSpanSize(int position) {

        // these view types take the whole row
        switch (VideosFragment.adapter.getItemViewType(position)) {
            case 0:
                return 4;
            case 2:
                return 4;
            case 1000:
                return 4;
            default:
                return 1;
        }

    }

} // WideFourSpanLookup

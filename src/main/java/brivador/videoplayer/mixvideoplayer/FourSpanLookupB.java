/*
 * Gives a span count for each position in the four-column album grid that VideosFragment.loadAlbum
 * uses in landscape when the layout size is none of large, xlarge, normal or small. View types 0
 * and 2 get all 4 spans; any other type gets 1, so four share a row.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.GridLayoutManager;

class FourSpanLookupB extends GridLayoutManager.SpanSizeLookup {

    final VideosFragment fragment;

    FourSpanLookupB(VideosFragment videosFragment) {
        fragment = videosFragment;
    }
    @Override
    public int getSpanSize(int position) {

        // these view types take the whole row
        switch (VideosFragment.adapter
                .getItemViewType(position)) {
            case 0:
                return 4;
            case 2:
                return 4;
            default:
                return 1;
        }

    }

} // FourSpanLookupB

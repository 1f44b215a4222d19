/*
 * Holds the child views of one song row so that SongListAdapter.getView can rebind a recycled row
 * without repeating the findViewById lookups. Each row keeps one holder in its tag.
 */
package brivador.videoplayer.mixvideoplayer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SongViewHolder {

    SongViewHolder(SongListAdapter songlistadapter) {
        adapter = songlistadapter;
    }

    final SongListAdapter adapter;
    ImageView moreIcon;
    ImageView thumbnail;
    TextView title;
    TextView duration;
    LinearLayout row;
}

package brivador.videoplayer.library;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's child views so a recycled row skips the findViewById lookups.
 */
class SongViewHolder2 {

    LinearLayout row;
    TextView title;
    TextView durationView;
    ImageView thumbnail;
    ImageView moreButton;
    final MostPlayAdapter owner;

    SongViewHolder2(MostPlayAdapter aowner) {
        owner = aowner;
    }

}

/*
 * Row holder whose view fields start as null; only the MostPlayAdapter owner is set when it is
 * built.
 */
package brivador.videoplayer.library;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's child views so a recycled row skips the findViewById lookups.
 */
class MostPlayViewHolder {

    LinearLayout row;
    TextView title;
    TextView durationView;
    ImageView thumbnail;
    ImageView moreButton;
    final MostPlayAdapter owner;

    MostPlayViewHolder(MostPlayAdapter aowner) {
        owner = aowner;
    }

}

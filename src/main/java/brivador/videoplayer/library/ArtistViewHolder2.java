package brivador.videoplayer.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import brivador.videoplayer.mixvideoplayer.R;

/**
 * One genre cell: the name in line1. The second line has nothing to show, so the adapter hides it.
 */
class ArtistViewHolder2 extends RecyclerView.ViewHolder {

    final ArtistCursorAdapter adapter;
    TextView title;
    View hiddenView;

    ArtistViewHolder2(ArtistCursorAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        title = (TextView) v.findViewById(R.id.line1);
        hiddenView = v.findViewById(R.id.line2);
    }
}

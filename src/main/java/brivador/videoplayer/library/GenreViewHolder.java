/*
 * ViewHolder that looks up line1 and line2 once, at creation, so GenreAdapter.bindItem can set the
 * title and hide line2 without searching the cell again.
 */
package brivador.videoplayer.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import brivador.videoplayer.mixvideoplayer.R;

/**
 * One genre cell: the name in line1. The second line has nothing to show, so the adapter hides it.
 */
class GenreViewHolder extends RecyclerView.ViewHolder {

    final GenreAdapter adapter;
    TextView title;
    View hiddenView;

    GenreViewHolder(GenreAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        title = (TextView) v.findViewById(R.id.line1);
        hiddenView = v.findViewById(R.id.line2);
    }
}

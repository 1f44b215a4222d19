/*
 * Holds the title and icon views of one drawer row, found once by id so bindRow can fill them on
 * every rebind without searching again. Either field is null if nav_drawer_row lacks that id.
 */
package brivador.navigationdrawer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivador.videoplayer.mixvideoplayer.R;

class NavDrawerViewHolder extends RecyclerView.ViewHolder {

    final NavDrawerAdapter owner;
    TextView titleView;
    ImageView iconView;

    public NavDrawerViewHolder(NavDrawerAdapter owner, View v) {
        super(v);
        this.owner = owner;
        titleView = (TextView) v.findViewById(R.id.title);
        iconView = (ImageView) v.findViewById(R.id.iv_drawerIcon);
    }
}

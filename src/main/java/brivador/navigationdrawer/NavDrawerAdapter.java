/*
 * RecyclerView adapter that shows one drawer row per NavDrawerItem. onCreateViewHolder passes to
 * createRow, which inflates nav_drawer_row, and onBindViewHolder passes to bindRow, which sets
 * that row's title and icon.
 */
package brivador.navigationdrawer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brivador.videoplayer.mixvideoplayer.R;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list without copying it. A null
     * list would make getItemCount throw.
     */
    List<NavDrawerItem> items = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    public NavDrawerAdapter(Context context, List<NavDrawerItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRow(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createRow creates every holder this adapter hands out.
        bindRow((NavDrawerViewHolder) holder, position);
    }

    public void bindRow(NavDrawerViewHolder holder, int position) {
        NavDrawerItem item = items.get(position);
        holder.titleView.setText(item.getTitle());
        // The icon is set as the view's background rather than its image, so it stretches to fill
        // the view's bounds.
        holder.iconView.setBackgroundResource(item.getIcon());
    }

    public NavDrawerViewHolder createRow(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        NavDrawerViewHolder holder = new NavDrawerViewHolder(this, view);
        return holder;
    }
}

/*
 * Holds the single row that VideoAdapter shows when its video list is empty; the message text is
 * set on bind.
 */
package brivador.videogallery.myvideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import brivador.videoplayer.mixvideoplayer.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder
{
	final VideoAdapter adapter;
	TextView emptyText;
	public EmptyViewHolder(VideoAdapter adap, View itemView)
	{
		super(itemView);
		adapter = adap;
		emptyText = (TextView)itemView.findViewById(R.id.empty_text);
	}
}

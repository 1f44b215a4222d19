/*
 * Holds the header row at position 0 of VideoAdapter, finding the title view once so each bind
 * only sets the gallery title.
 */
package brivador.videogallery.myvideos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import brivador.videoplayer.mixvideoplayer.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder
{
	final VideoAdapter adapter;
	protected TextView titleText;

	public HeaderViewHolder(VideoAdapter adap, View itemView)
	{

		super(itemView);
		adapter = adap;
		titleText = (TextView)itemView.findViewById(R.id.gallery_title);
	}
}

/*
 * Holds the footer row of VideoAdapter; it keeps the adapter and receives the adapter's context on
 * each bind.
 */
package brivador.videogallery.myvideos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder
{
	final VideoAdapter adapter;
	protected Context context;

	public FooterViewHolder(VideoAdapter adap, View itemView)
	{

		super(itemView);

		adapter = adap;
	}
}

/*
 * Holds the views of one video row, found once at construction so each bind skips the lookups.
 * VideoAdapter writes the remaining fields (context, extras, imageUrl, position) on every bind.
 */
package brivador.videogallery.myvideos;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivador.videoplayer.mixvideoplayer.R;

public class VideoItemViewHolder extends RecyclerView.ViewHolder
{
	final VideoAdapter adapter;

	protected TextView nameText;
	protected TextView detailsText;
	protected ImageView thumbView;
	protected Context context;
	protected Bundle extras;
	protected String imageUrl;
	/**
	 * The adapter position at the last bind, which includes the header offset when a header is
	 * shown.
	 */
	protected int position;

	public VideoItemViewHolder(VideoAdapter adap, View itemView)
	{

		super(itemView);
        adapter = adap;
        	nameText = (TextView)itemView.findViewById(R.id.media_name);
            thumbView = (ImageView)itemView.findViewById(R.id.media_img_bck);
            detailsText = (TextView)itemView.findViewById(R.id.media_details);
	}
}

/*
 * Holds one album grid cell and opens the album detail screen when the cell is tapped. onClick
 * gets the album id from the adapter by position. It starts VPAlbumAndArtisDetailsActivity from
 * the static AlbumFragment.context, with the cell's current texts as extras.
 */
package brivador.videoplayer.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.mixvideoplayer.VPAlbumAndArtisDetailsActivity;
import brivador.videoplayer.util.ListType;

public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	final AlbumAdapter adapter;
	TextView albumTitle;
	TextView artistName;
	ImageView albumArt;
	public AlbumViewHolder(AlbumAdapter adapter, View v) {
		super(v);
		this.adapter = adapter;
		albumTitle = (TextView) v.findViewById(R.id.line1);
		artistName = (TextView) v.findViewById(R.id.line2);
		albumArt = (ImageView) v.findViewById(R.id.icon);
		albumArt.setScaleType(ImageView.ScaleType.CENTER_CROP);
		v.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			long id = adapter.resolveItemId(getAdapterPosition());
			Intent ino=new Intent(AlbumFragment.context, VPAlbumAndArtisDetailsActivity.class);
			Bundle bundle = new Bundle();
			// The extras carry the ordinal of ListType.Album stored as a long. "albumname" holds
			// the album title as displayed, which may be the unknown-album text, "title_one" the
			// artist text and "title_sec" an empty string.
			bundle.putLong("id", id);
			bundle.putLong("tagfor",ListType.Album.ordinal());
			bundle.putString("albumname", ((TextView) v.findViewById(R.id.line1)).getText().toString().trim());
			bundle.putString("title_one", ((TextView) v.findViewById(R.id.line2)).getText().toString().trim());
			bundle.putString("title_sec", "");
			ino.putExtras(bundle);
			((Activity)AlbumFragment.context).startActivity(ino);
			((Activity)AlbumFragment.context).overridePendingTransition(0, 0);
		} catch (Exception e) {
			// Any failure, such as a context that is not an Activity, is printed and the tap is
			// ignored.
			e.printStackTrace();
		}

	}

}

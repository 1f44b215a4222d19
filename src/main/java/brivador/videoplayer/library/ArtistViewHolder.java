/*
 * Holds one artist grid cell and opens that artist's detail screen when tapped. onClick gets the
 * artist id from the adapter by position. It starts VPAlbumAndArtisDetailsActivity from the static
 * ArtistFragment.context, with the cell's current texts as extras.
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

public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	final ArtistAdapter adapter;

	TextView artistName;
	TextView details;
	ImageView artistArt;

	public ArtistViewHolder(ArtistAdapter adapter, View v) {
		super(v);
		this.adapter = adapter;
		artistName = (TextView)v.findViewById(R.id.line1);
		details = (TextView)v.findViewById(R.id.line2);
		artistArt = (ImageView)v.findViewById(R.id.icon);
		artistArt.setScaleType(ImageView.ScaleType.CENTER_CROP);
		v.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			long id = adapter.resolveItemId(getAdapterPosition());
			Intent ino=new Intent(ArtistFragment.context, VPAlbumAndArtisDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("id", id);
			// The list type is the ordinal of ListType.Artis stored as a long. "albumname" carries
			// the artist name as shown, "title_one" a fixed label and "title_sec" the album and
			// track summary line.
			bundle.putLong("tagfor",ListType.Artis.ordinal());
			bundle.putString("albumname", ((TextView)v.findViewById(R.id.line1)).getText().toString().trim());
			bundle.putString("title_one", "All my songs");
			bundle.putString("title_sec", ((TextView)v.findViewById(R.id.line2)).getText().toString().trim());
			ino.putExtras(bundle);
			((Activity)ArtistFragment.context).startActivity(ino);
			((Activity)ArtistFragment.context).overridePendingTransition(0, 0);
		} catch (Exception e) {
			// Any failure, such as a context that is not an Activity, is printed and the tap does
			// nothing.
			e.printStackTrace();
		}

	}

}

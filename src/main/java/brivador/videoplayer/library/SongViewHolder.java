/*
 * A plain holder, not a RecyclerView.ViewHolder, for the views of one song row and the
 * AllSongsAdapter it belongs to.
 */
package brivador.videoplayer.library;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SongViewHolder {

	final AllSongsAdapter adapter;

	TextView title;
	TextView subtitle;
	ImageView thumbnail;
	ImageView optionsButton;
	LinearLayout container;

	SongViewHolder(AllSongsAdapter adapter) {
		this.adapter = adapter;
	}

}

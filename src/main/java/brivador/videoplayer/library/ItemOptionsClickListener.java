/*
 * Opens the per-song options popup anchored on the tapped view. Menu choices go to an
 * ItemMenuItemClickListener that carries the same row position and song.
 */
package brivador.videoplayer.library;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;

class ItemOptionsClickListener implements View.OnClickListener {

	final AllSongsAdapter adapter;
	private final int position;
	private final Song item;

	ItemOptionsClickListener(AllSongsAdapter adapter, int position, Song item) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		try {
			final PopupMenu popup = new PopupMenu(adapter.context, v);
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.list_item_option, popup.getMenu());
			popup.show();
			popup.setOnMenuItemClickListener(new ItemMenuItemClickListener(this, position, item));
		} catch (Exception e) {
			// Any failure while building or showing the menu is printed and the tap does nothing.
			e.printStackTrace();
		}

	}

}

/*
 * Acts on the option chosen from a song row's popup menu: it queues the song for playback, sets it
 * as the ringtone, or deletes it.
 */
package brivador.videoplayer.library;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;

import java.io.File;

class ItemMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {


	final ItemOptionsClickListener parent;
	private final int position;
	private final Song item;


	ItemMenuItemClickListener(ItemOptionsClickListener parent, int position, Song item) {
		this.parent = parent;
		this.position = position;
		this.item = item;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.popaddplay:
				PlaybackManager.getInstance().addSong(parent.adapter.owner.getContext(), item, 1);

				break;
			case R.id.popsetRing:
				parent.adapter.owner.setAsRingtone(item.path);
				break;
			case R.id.popdelete:
				// The position comes from ItemOptionsClickListener and indexes the static
				// AllSongsFragment.songs, so it must still match this song's place in that list.
				// Afterwards the adapter is told the whole list changed.
				AllSongsFragment.songs.remove(position);
				File file = new File(item.path);
				AllSongsFragment.deleteFromMediaStore(parent.adapter.owner.getContext().getContentResolver(), file);
				parent.adapter.notifyDataSetChanged();
				break;

			default:
				break;
		}
		return true;
	}

}

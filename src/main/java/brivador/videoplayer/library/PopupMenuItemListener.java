/*
 * Handles choices from a most-played row's popup menu; only the delete item acts.
 */
package brivador.videoplayer.library;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final SongMenuListener owner;
    private final int position;
    private final Song song;

    PopupMenuItemListener(SongMenuListener aowner, int postion, Song asong) {
        owner = aowner;
        position = postion;
        song = asong;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.popdelete:
                // Removes the entry at the captured position from displayedSongs, which after
                // loading is the same list as songs. It then removes the song from favorites
                // through PlaybackManager and refreshes the adapter so the row disappears.
                owner.owner.owner.displayedSongs.remove(position);
                PlaybackManager.getInstance().removeFavorite(owner.owner.owner.getContext(), song);
                owner.owner.notifyDataSetChanged();
                break;
            default:
                break;
        }

        return true;
    }
}

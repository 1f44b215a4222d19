/*
 * Handles a choice made in a song row's popup menu. One item queues the song with the playback
 * manager. Another removes the row from the activity's list, deletes the song's file through the
 * content resolver and refreshes the adapter.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import java.io.File;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.manager.PlaybackManager;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    PopupMenuItemListener(SongItemMenuClickListener songitemmenuclicklistener, int i, Song song) {
        parent = songitemmenuclicklistener;
        position = i;
        this.song = song;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem)
    {
        switch(menuitem.getItemId())
        {
        case R.id.popaddplay:
            PlaybackManager.getInstance().addSong(parent.adapter.activity.getApplicationContext(), song, 1);
            break;

        case R.id.popdelete:
        {
            // Removes by the position captured when the menu was built, so the list must not have
            // shifted since then. The file path comes from the Song object, not from the list.
            parent.adapter.activity.songList.remove(position);
            File file = new File(song.path);
            VPAlbumAndArtisDetailsActivity.deleteMediaFile(parent.adapter.activity.getApplicationContext().getContentResolver(), file);
            parent.adapter.notifyDataSetChanged();
            break;
        }

        default:
            break;
        }
        // Returning true for every item, unknown ids included, marks the click as consumed.
        return true;
    }

    private final int position;
    final SongItemMenuClickListener parent;
    private final Song song;
}

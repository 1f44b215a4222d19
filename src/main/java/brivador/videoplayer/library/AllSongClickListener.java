/*
 * Click handler for one row of the all-songs list that toggles playback of the song at the
 * position captured when the row was bound.
 */
package brivador.videoplayer.library;

import android.view.View;
import android.view.View.OnClickListener;

import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ListType;

class AllSongClickListener implements OnClickListener {

    final AllSongsAdapter owner;
    private final int position;

    AllSongClickListener(AllSongsAdapter aowner, int postion1) {
        owner = aowner;
        position = postion1;
    }

    @Override
    public void onClick(View v){
        final Song s = owner.owner.songs.get(position);
        if (s != null) {
            // If this is a different song, or it is the current song but paused, the whole shared
            // list and this song go to playList tagged as the All list type; only the current song
            // while it plays is paused.
            if (!PlaybackManager.getInstance().isCurrentSong(s) || PlaybackManager.getInstance().isPaused()) {
                PlaybackManager.getInstance().playList(owner.owner.songs, s,
                        ListType.All.ordinal(), -1);
            } else {
                PlaybackManager.getInstance().pause(s);
            }
        }
    }

}

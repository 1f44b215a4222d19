/*
 * Toggles playback for a tapped row of the most-played list, reading the song from displayedSongs
 * at the position captured when the row was bound.
 */
package brivador.videoplayer.library;

import android.view.View;
import android.view.View.OnClickListener;

import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ListType;

class MostPlayClickListener implements OnClickListener {

    final MostPlayAdapter owner;
    private final int position;

    MostPlayClickListener(MostPlayAdapter aowner, int postion1) {
        owner = aowner;
        position = postion1;
    }

    @Override
    public void onClick(View v) {
        final Song s = owner.owner.displayedSongs.get(position);
        if (s != null) {
            // A different song, or the current song while paused, starts displayedSongs from this
            // song tagged as MostPlay; only the current song while playing is paused.
            if (!PlaybackManager.getInstance().isCurrentSong(s) || PlaybackManager.getInstance().isPaused()) {
                PlaybackManager.getInstance().playList(owner.owner.displayedSongs, s,
                        ListType.MostPlay.ordinal(), -1);
            } else {
                PlaybackManager.getInstance().pause(s);
            }
        }
    }

}

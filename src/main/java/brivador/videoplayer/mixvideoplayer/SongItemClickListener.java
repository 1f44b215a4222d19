/*
 * Row click listener that toggles playback of the song at its stored position. It pauses that song
 * if it is the current one and playing; otherwise it plays the activity's whole songList starting
 * from that song.
 */
package brivador.videoplayer.mixvideoplayer;

import android.view.View;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.manager.PlaybackManager;

class SongItemClickListener implements android.view.View.OnClickListener {

    SongItemClickListener(SongListAdapter songlistadapter, int i) {
        adapter = songlistadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        Song song1 = adapter.activity.songList.get(position);
        // A null entry is ignored. A current song that is paused falls to the else branch and goes
        // through playList, with playlistType and playlistId cast to int.
        if(song1 != null)
            if(PlaybackManager.getInstance().isCurrentSong(song1) && !PlaybackManager.getInstance().isPaused())
                PlaybackManager.getInstance().pause(song1);
            else
                PlaybackManager.getInstance().playList(adapter.activity.songList, song1, (int) adapter.activity.playlistType, (int)adapter.activity.playlistId);
    }

    private final int position;
    final SongListAdapter adapter;
}

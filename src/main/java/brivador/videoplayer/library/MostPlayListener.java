/*
 * Loader callback that puts the loaded songs into MostPlayFragment's static lists and redraws its
 * adapter.
 */
package brivador.videoplayer.library;

import java.util.ArrayList;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ItemsCallback;

class MostPlayListener implements ItemsCallback {

    final MostPlayFragment owner;

    MostPlayListener(MostPlayFragment aowner) {
        owner = aowner;
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> loadedSongs) {
        owner.displayedSongs = loadedSongs;
        // songs and displayedSongs now share one list, so a later removal from either appears in
        // both.
        owner.songs = loadedSongs;
        owner.adapter.notifyDataSetChanged();
    }

}

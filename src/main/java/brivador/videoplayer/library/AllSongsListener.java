/*
 * Loader callback that stores the loaded songs in AllSongsFragment's static lists and refreshes
 * its adapter.
 */
package brivador.videoplayer.library;

import java.util.ArrayList;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ItemsCallback;

class AllSongsListener implements ItemsCallback {

    final AllSongsFragment owner;

    AllSongsListener(AllSongsFragment aowner) {
        owner = aowner;
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> loadedSongs) {
        owner.songs = loadedSongs;
        // Both fields now refer to the same list object.
        owner.displayedSongs = loadedSongs;
        owner.adapter.notifyDataSetChanged();
    }

}

/*
 * Stores the loaded songs in the details activity and refreshes its adapter. When at least one
 * song arrives, it writes the count into songCountText; 3 songs give "3 songs". No album art is
 * set here.
 */
package brivador.videoplayer.mixvideoplayer;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ItemsCallback;

import java.util.ArrayList;

class SongCountListener implements ItemsCallback {

    SongCountListener(VPAlbumAndArtisDetailsActivity vpalbumandartisdetailsactivity) {
        activity = vpalbumandartisdetailsactivity;
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> arraylist)
    {
        activity.songList = arraylist;
        activity.songAdapter.notifyDataSetChanged();
        if(activity.songList != null && activity.songList.size() >= 1)
            activity.songCountText.setText(activity.songList.size() + " songs");
    }

    final VPAlbumAndArtisDetailsActivity activity;
}

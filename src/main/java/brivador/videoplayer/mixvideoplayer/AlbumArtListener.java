/*
 * Receives the loaded songs for the details activity and stores them in its songList. It then
 * refreshes the song adapter and shows the first song's album art in albumArtView.
 */
package brivador.videoplayer.mixvideoplayer;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ItemsCallback;

import java.util.ArrayList;

class AlbumArtListener implements ItemsCallback {

    AlbumArtListener(VPAlbumAndArtisDetailsActivity vpalbumandartisdetailsactivity) {
        activity = vpalbumandartisdetailsactivity;
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> arraylist)
    {
        activity.songList = arraylist;
        activity.songAdapter.notifyDataSetChanged();
        // The null and size checks keep get(0) from failing on a missing or empty list. The art
        // comes from a content URI built from the first song's id.
        if(activity.songList != null && activity.songList.size() >= 1)
            activity.imageLoader.displayImage("content://media/external/audio/media/" + activity.songList.get(0).getId() + "/albumart", activity.albumArtView, activity.imageOptions);
    }

    final VPAlbumAndArtisDetailsActivity activity;
}

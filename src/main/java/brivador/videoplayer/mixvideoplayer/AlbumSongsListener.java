/*
 * Stores the loaded songs in the details activity and refreshes its adapter. When at least one
 * song arrives, it also shows the first song's album art and writes the count into songCountText;
 * 12 songs give "12 songs".
 */
package brivador.videoplayer.mixvideoplayer;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ItemsCallback;

import java.util.ArrayList;

class AlbumSongsListener
    implements ItemsCallback
{

    AlbumSongsListener(VPAlbumAndArtisDetailsActivity vpalbumandartisdetailsactivity)
    {
        activity = vpalbumandartisdetailsactivity;
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> arraylist)
    {
        activity.songList = arraylist;
        activity.songAdapter.notifyDataSetChanged();
        // With a null or empty list, neither the art nor the count text is touched, so whatever
        // they showed before stays visible.
        if(activity.songList != null && activity.songList.size() >= 1)
        {
            activity.imageLoader.displayImage("content://media/external/audio/media/" + activity.songList.get(0).getId() + "/albumart", activity.albumArtView, activity.imageOptions);
            activity.songCountText.setText(activity.songList.size() + " songs");
        }
    }

    final VPAlbumAndArtisDetailsActivity activity;
}

/*
 * Click listener that finds the tapped item's VideoInfo through the media_details tag. It stores
 * that item's title in the static VideosFragment.currentAlbum and asks the fragment to load the
 * album.
 */
package brivador.videoplayer.mixvideoplayer;

import android.view.View;

/**
 * Opens album details for the tapped item, using that item's title as the album name.
 */
class FolderItemClickListener implements android.view.View.OnClickListener {

    FolderItemClickListener(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public void onClick(View view)
    {
        // The media_details tag must be a VideoInfo found in videoList by equals. If it is not
        // found, indexOf gives -1 and get throws.
        VideosFragment.currentAlbum = VideosFragment.videoList.get(VideosFragment.videoList.indexOf(view.findViewById(R.id.media_details).getTag())).getTitle();
        // currentAlbum is set first, so the static field already holds the album name while
        // loadAlbum runs.
        fragment.loadAlbum(VideosFragment.currentAlbum);
    }

    final VideosFragment fragment;
}

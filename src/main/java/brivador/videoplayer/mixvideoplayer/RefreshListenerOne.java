package brivador.videoplayer.mixvideoplayer;

import android.support.v4.widget.by;

/**
 * Calls the static refreshVideos, so it has the same effect for any fragment instance.
 */
class RefreshListenerOne implements by {

    RefreshListenerOne(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public void a()
    {
        VideosFragment.refreshVideos();
    }

    final VideosFragment fragment;
}

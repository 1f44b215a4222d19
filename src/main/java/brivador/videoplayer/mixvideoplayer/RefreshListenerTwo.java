package brivador.videoplayer.mixvideoplayer;

import android.support.v4.widget.by;

/**
 * Same behaviour as RefreshListenerOne: it triggers the static VideosFragment.refreshVideos.
 */
class RefreshListenerTwo implements by {

    RefreshListenerTwo(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public void a()
    {
        VideosFragment.refreshVideos();
    }

    final VideosFragment fragment;
}

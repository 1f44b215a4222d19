package brivador.videoplayer.mixvideoplayer;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Calls the static refreshVideos, so it has the same effect for any fragment instance.
 */
class RefreshListenerOne implements SwipeRefreshLayout.OnRefreshListener {

    RefreshListenerOne(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public void onRefresh()
    {
        VideosFragment.refreshVideos();
    }

    final VideosFragment fragment;
}

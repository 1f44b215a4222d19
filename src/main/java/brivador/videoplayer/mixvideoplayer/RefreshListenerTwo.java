package brivador.videoplayer.mixvideoplayer;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Same behaviour as RefreshListenerOne: it triggers the static VideosFragment.refreshVideos.
 */
class RefreshListenerTwo implements SwipeRefreshLayout.OnRefreshListener {

    RefreshListenerTwo(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public void onRefresh()
    {
        VideosFragment.refreshVideos();
    }

    final VideosFragment fragment;
}

/*
 * Connects a SwipeRefreshLayout pull to VideosFragment: each refresh gesture calls refreshVideos
 * on the class, not on the stored fragment.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Calls the static refreshVideos, so it has the same effect for any fragment instance.
 */
class AlbumRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    AlbumRefreshListener(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public void onRefresh()
    {
        VideosFragment.refreshVideos();
    }

    final VideosFragment fragment;
}

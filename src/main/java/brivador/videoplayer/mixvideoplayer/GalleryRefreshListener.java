/*
 * Pull-to-refresh listener for a VideosFragment; every refresh gesture reaches the class-level
 * refreshVideos, whichever fragment it was built for.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Same behaviour as AlbumRefreshListener: it triggers the static VideosFragment.refreshVideos.
 */
class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    GalleryRefreshListener(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public void onRefresh()
    {
        VideosFragment.refreshVideos();
    }

    final VideosFragment fragment;
}

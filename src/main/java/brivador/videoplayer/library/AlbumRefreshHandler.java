/*
 * Runs the retry that AlbumFragment.setCursor posts after 1000 ms, re-querying all albums through
 * the adapter's query handler when an adapter exists.
 */
package brivador.videoplayer.library;

import android.os.Handler;
import android.os.Message;

class AlbumRefreshHandler extends Handler {


	final AlbumFragment fragment;


	AlbumRefreshHandler(AlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (fragment.adapter != null) {
			fragment.queryAlbums(fragment.adapter.getQueryHandler(), null);
		}
	}
}

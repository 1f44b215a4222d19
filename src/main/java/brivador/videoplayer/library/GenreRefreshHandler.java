/*
 * Runs the retry that GenreFragment.setCursor posts after 1000 ms, re-querying all genres through
 * the adapter's query handler when an adapter exists.
 */
package brivador.videoplayer.library;

import android.os.Handler;
import android.os.Message;

class GenreRefreshHandler extends Handler {

	final GenreFragment fragment;


	GenreRefreshHandler(GenreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (fragment.adapter != null) {
			fragment.queryGenres(fragment.adapter.getQueryHandler(), null);
		}
	}
}

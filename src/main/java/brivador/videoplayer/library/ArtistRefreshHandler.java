/*
 * Runs the retry that ArtistFragment.setCursor posts after 1000 ms, re-querying all artists
 * through the static adapter's query handler when one exists.
 */
package brivador.videoplayer.library;

import android.os.Handler;
import android.os.Message;

class ArtistRefreshHandler extends Handler {

	final ArtistFragment fragment;

	ArtistRefreshHandler(ArtistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (ArtistFragment.adapter != null) {
			fragment.queryArtists(ArtistFragment.adapter.getQueryHandler(), null);
		}
	}

}

package brivador.videoplayer.library;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class AlbumQueryHandler extends AsyncQueryHandler {

	final AlbumAdapter adapter;

	AlbumQueryHandler(AlbumAdapter adapter, ContentResolver cr) {
		super(cr);
		this.adapter = adapter;
	}

	/**
	 * Hands the result, possibly null, to setCursor; a null result schedules a retry there.
	 */
	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		adapter.fragment.setCursor(cursor);
	}
}

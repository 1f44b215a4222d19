package brivador.videoplayer.library;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class ArtistQueryHandler extends AsyncQueryHandler {
    final ArtistAdapter adapter;

    ArtistQueryHandler(ArtistAdapter adapter, ContentResolver cr) {
        super(cr);
        this.adapter = adapter;
    }

    /**
     * Hands the result, possibly null, to setCursor; a null result schedules a retry there. A
     * result that arrives after the fragment left its activity is closed and dropped.
     */
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (adapter.fragment.getActivity() == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        adapter.fragment.setCursor(cursor);
    }
}

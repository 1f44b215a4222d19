package brivador.videoplayer.library;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class ArtistQueryHandler2 extends AsyncQueryHandler {

    final ArtistCursorAdapter owner;

    ArtistQueryHandler2(ArtistCursorAdapter aowner, ContentResolver res) {
        super(res);
        owner = aowner;
    }

    /**
     * Every finished query's cursor goes to the host, whatever its token or cookie.
     */
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        owner.host.setCursor(cursor);
    }

}

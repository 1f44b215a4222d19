/*
 * AsyncQueryHandler that runs ContentResolver queries in the background. On completion it receives
 * the cursor on the handler's own thread and passes it to the GenreAdapter's host fragment.
 */
package brivador.videoplayer.library;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class GenreQueryHandler extends AsyncQueryHandler {

    /**
     * Only its host field is read here, to reach the fragment and its activity.
     */
    final GenreAdapter owner;

    GenreQueryHandler(GenreAdapter aowner, ContentResolver res) {
        super(res);
        owner = aowner;
    }

    /**
     * Every finished query's cursor goes to the host, whatever its token or cookie, unless the
     * host has left its activity: then the cursor is closed and dropped.
     */
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (owner.host.getActivity() == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        owner.host.setCursor(cursor);
    }

}

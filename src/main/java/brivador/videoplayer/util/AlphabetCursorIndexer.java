/*
 * Adds nothing to AlphabetIndexer, which finds sections by binary search over the given column, so
 * the cursor must stay sorted by that column.
 */
package brivador.videoplayer.util;

import android.database.Cursor;
import android.widget.AlphabetIndexer;

/**
 * Fast-scroll sections over a name column of a cursor sorted by that name.
 */
public class AlphabetCursorIndexer extends AlphabetIndexer {

	public AlphabetCursorIndexer(Cursor cursor, int sortedColumnIndex, CharSequence alphabet) {
		super(cursor, sortedColumnIndex, alphabet);
	}
}

package brivador.videoplayer.util;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.AlphabetIndexer;

/**
 * Fast-scroll sections over a name column of a cursor sorted by its MediaStore key (ALBUM_KEY,
 * ARTIST_KEY). Those keys ignore a leading "the", "an" or "a", punctuation and case, so names are
 * compared the same way here: "The Beatles" falls under B. The unknown name sorts first, under
 * the alphabet's first section.
 */
public class AlphabetCursorIndexer extends AlphabetIndexer {

	public AlphabetCursorIndexer(Cursor cursor, int sortedColumnIndex, CharSequence alphabet) {
		super(cursor, sortedColumnIndex, alphabet);
	}

	@Override
	protected int compare(String word, String letter) {
		return super.compare(sortName(word), letter);
	}

	/**
	 * The name as its MediaStore key orders it: "The Beatles" gives "beatles", "(Live)" gives
	 * "live", and null or the unknown name gives "".
	 */
	static String sortName(String name) {
		if (name == null || name.equals(MediaStore.UNKNOWN_STRING)) {
			return ""; //$NON-NLS-1$
		}
		name = name.trim().toLowerCase();
		if (name.startsWith("the ")) { //$NON-NLS-1$
			name = name.substring(4);
		}
		if (name.startsWith("an ")) { //$NON-NLS-1$
			name = name.substring(3);
		}
		if (name.startsWith("a ")) { //$NON-NLS-1$
			name = name.substring(2);
		}
		if (name.endsWith(", the") || name.endsWith(",the") || name.endsWith(", an") || name.endsWith(",an") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| name.endsWith(", a") || name.endsWith(",a")) { //$NON-NLS-1$ //$NON-NLS-2$
			name = name.substring(0, name.lastIndexOf(','));
		}
		return name.replaceAll("[\\[\\]\\(\\)\"'.,?!]", "").trim(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

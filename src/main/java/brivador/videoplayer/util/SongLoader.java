/*
 * getInstance gives a lazily created shared loader, while the callback is a separate static field.
 * load picks a query by ListType, builds Song objects through queryMediaStore or readStoredSongs,
 * and calls the callback once if one is set, even when the list is empty. Both readers convert
 * each row with getLong and getString, which turn missing columns into 0 or null, and the Song
 * constructor then replaces null text. Every cursor is closed in a finally block, and a failure
 * partway through keeps the songs read so far.
 */
package brivador.videoplayer.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;

import brivador.videoplayer.database.MostPlayStore;
import brivador.videoplayer.database.ResentPlayStore;
import brivador.videoplayer.model.Song;

/**
 * Loads song lists from MediaStore and from the app's database. load runs synchronously on the
 * calling thread and hands the list to the callback last set through setCallback.
 */
public class SongLoader {

	private static final String TAG = "SongLoader"; //$NON-NLS-1$

	/**
	 * Columns fetched from MediaStore; queryMediaStore looks each one up by name, so their order
	 * here does not matter.
	 */
	private static final String[] PROJECTION = new String[] { MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA };

	/**
	 * Title ascending; stored lists keep the order of the store's own cursor instead.
	 */
	private static final String SORT_ORDER = MediaStore.Audio.Media.TITLE + " ASC"; //$NON-NLS-1$

	private static SongLoader instance;
	private static ItemsCallback callback;

	/**
	 * synchronized so that two threads cannot each create an instance; the loader holds no
	 * per-instance state.
	 */
	public static synchronized SongLoader getInstance() {
		if (instance == null) {
			instance = new SongLoader();
		}
		return instance;
	}

	/**
	 * Shared by all loads, so it must be set right before the load it belongs to.
	 */
	public static void setCallback(ItemsCallback itemsCallback) {
		callback = itemsCallback;
	}

	/**
	 * Builds the list for type and passes it to the callback. id is the album id for Album and the
	 * artist id for Artis, and is ignored otherwise. No caller filters, so filter is not read. A
	 * failed or null query gives an empty list.
	 */
	public void load(Context context, long id, ListType type, String filter) {
		// Starts empty, so a null context or type, or a type not matched below, still reaches the
		// callback with an empty list.
		ArrayList<Song> songs = new ArrayList<Song>();
		if (context != null && type != null) {
			switch (type) {
			case All:
				// IS_MUSIC != 0 leaves out audio that MediaStore does not mark as music, such as
				// ringtones and alarms.
				songs = queryMediaStore(context, MediaStore.Audio.Media.IS_MUSIC + " != 0", null); //$NON-NLS-1$
				break;
			case Album:
				songs = queryMediaStore(context, MediaStore.Audio.Media.ALBUM_ID + " = ?", //$NON-NLS-1$
						new String[] { String.valueOf(id) });
				break;
			case Artis:
				songs = queryMediaStore(context, MediaStore.Audio.Media.ARTIST_ID + " = ?", //$NON-NLS-1$
						new String[] { String.valueOf(id) });
				break;
			case Favorite:
				// readStoredSongs closes the cursors that getResentFavorites and getTopPlayed
				// return.
				songs = readStoredSongs(ResentPlayStore.getInstance(context).getResentFavorites());
				break;
			case MostPlay:
				songs = readStoredSongs(MostPlayStore.getInstance(context).getTopPlayed());
				break;
			default:
				break;
			}
		}
		// Runs on the same thread as load, after the query has finished.
		if (callback != null) {
			callback.onSongsLoaded(songs);
		}
	}

	private ArrayList<Song> queryMediaStore(Context context, String selection, String[] selectionArgs) {
		Cursor cursor = MusicUtils.query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION,
				selection, selectionArgs, SORT_ORDER);
		ArrayList<Song> songs = new ArrayList<Song>();
		if (cursor == null) {
			return songs;
		}
		try {
			int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
			int albumIdColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
			int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
			int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
			int displayNameColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
			int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
			int dataColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
			while (cursor.moveToNext()) {
				// MediaStore keeps milliseconds; Song keeps whole seconds as text.
				long durationMs = getLong(cursor, durationColumn);
				// _ID is read as a long and cast to int.
				songs.add(new Song((int) getLong(cursor, idColumn), getLong(cursor, albumIdColumn),
						getString(cursor, artistColumn), getString(cursor, titleColumn),
						getString(cursor, displayNameColumn), String.valueOf(durationMs / 1000),
						getString(cursor, dataColumn)));
			}
		} catch (Exception e) {
			// A failure in the loop keeps the songs already added, and that partial list is
			// returned.
			Log.e(TAG, "Reading MediaStore audio failed", e); //$NON-NLS-1$
		} finally {
			// Closed in finally, so the cursor is released on success and on failure.
			cursor.close();
		}
		return songs;
	}

	/**
	 * Reads rows of MostPlay or ResentPlay, whose duration is already seconds as text. Closes the
	 * cursor.
	 */
	private ArrayList<Song> readStoredSongs(Cursor cursor) {
		ArrayList<Song> songs = new ArrayList<Song>();
		if (cursor == null) {
			return songs;
		}
		try {
			// Both progress columns are optional: a missing column (index -1) or a NULL value
			// leaves the Song's default of 0.
			int progressColumn = cursor.getColumnIndex("audioProgress"); //$NON-NLS-1$
			int progressSecColumn = cursor.getColumnIndex("audioProgressSec"); //$NON-NLS-1$
			while (cursor.moveToNext()) {
				// Column indices are looked up again on every row; a missing column gives -1,
				// which getLong maps to 0 and getString to null.
				Song song = new Song((int) getLong(cursor, cursor.getColumnIndex("_id")), //$NON-NLS-1$
						getLong(cursor, cursor.getColumnIndex("album_id")), //$NON-NLS-1$
						getString(cursor, cursor.getColumnIndex("artist")), //$NON-NLS-1$
						getString(cursor, cursor.getColumnIndex("title")), //$NON-NLS-1$
						getString(cursor, cursor.getColumnIndex("display_name")), //$NON-NLS-1$
						getString(cursor, cursor.getColumnIndex("duration")), //$NON-NLS-1$
						getString(cursor, cursor.getColumnIndex("path"))); //$NON-NLS-1$
				if (progressColumn >= 0 && !cursor.isNull(progressColumn)) {
					song.audioProgress = cursor.getFloat(progressColumn);
				}
				if (progressSecColumn >= 0 && !cursor.isNull(progressSecColumn)) {
					song.audioProgressSec = cursor.getInt(progressSecColumn);
				}
				songs.add(song);
			}
		} catch (Exception e) {
			Log.e(TAG, "Reading stored songs failed", e); //$NON-NLS-1$
		} finally {
			cursor.close();
		}
		return songs;
	}

	private static long getLong(Cursor cursor, int column) {
		// Both -1 and SQL NULL give 0, so a NULL album_id becomes album 0.
		return column >= 0 && !cursor.isNull(column) ? cursor.getLong(column) : 0L;
	}

	private static String getString(Cursor cursor, int column) {
		// Only a missing column is turned into null here; a NULL cell is passed on as the cursor
		// returns it, and the Song constructor replaces null text.
		return column >= 0 ? cursor.getString(column) : null;
	}
}

/*
 * Keeps a play count per song in the MostPlay table and returns the most played songs. save first
 * tries incrementPlayCount, which looks the song up by _id and writes its count plus one through
 * updatePlayCount. Only when no row exists does save insert a fresh row with a count of 1. Every
 * method except updatePlayCount re-reads the handle from the application's shared DatabaseHelper,
 * so openDatabase must have run first.
 */
package brivador.videoplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.mixvideoplayer.VPApplicationDMPlayer;

public class MostPlayStore {
	/**
	 * Static, so the helper taken from the first context is reused by every later instance.
	 */
	private static DatabaseHelper databaseHelper = null;
	private static MostPlayStore instance;
	public Context context;
	private SQLiteDatabase database;

	public MostPlayStore(Context context) {
		this.context = context;
		if (databaseHelper == null) {
			databaseHelper = ((VPApplicationDMPlayer) context.getApplicationContext()).dbHelper;
		}

	}

	public synchronized static MostPlayStore getInstance(Context context) {
		if (instance == null)
			instance = new MostPlayStore(context);
		return instance;
	}

	/**
	 * Returns true when a row with this id exists, after asking updatePlayCount to raise its
	 * count, for example from 3 to 4. Returns false when no row matches or the lookup throws,
	 * which makes save insert instead.
	 */
	private boolean incrementPlayCount(int id) {
		boolean result = false;
		Cursor cursor = null;
		try {
			String query = "select * from MostPlay where _id=" + id; //$NON-NLS-1$
			database = databaseHelper.getDatabase();
			cursor = database.rawQuery(query, null);
			if (cursor != null) {
				if (cursor.getCount() >= 1) {
					result = true;
					cursor.moveToNext();
					updatePlayCount(cursor.getLong(cursor.getColumnIndex("playcount")) + 1, id); //$NON-NLS-1$
				}
			}
		} catch (Exception e) {
			result = false;
			closeCursor(cursor);
			e.printStackTrace();
			return result;
		}
		try {
			closeCursor(cursor);
		} catch (Exception e) {
			closeCursor(cursor);
			e.printStackTrace();
		}
		return result;
	}

	private void closeCursor(Cursor cursor) {
		if (cursor != null)
			cursor.close();
	}

	/**
	 * Only songs played at least twice are returned, the 20 most played first. Returns null on
	 * failure.
	 */
	public Cursor getTopPlayed() {
		Cursor cursor = null;
		try {
			database = databaseHelper.getDatabase();
			cursor = database
					.rawQuery(
							"Select * from MostPlay where playcount>=2 order by playcount DESC limit 20", null); //$NON-NLS-1$
		} catch (Exception e) {
			closeCursor(cursor);
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Writes only playcount, so lastplaytime keeps the time of the first insert. It relies on the
	 * database field having been set by a caller such as incrementPlayCount.
	 */
	public void updatePlayCount(long count, int id) {
		try {
			ContentValues values = new ContentValues();
			values.put("playcount", count); //$NON-NLS-1$

			database.update("MostPlay", values, "_id=?", //$NON-NLS-1$ //$NON-NLS-2$
					new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void save(Song song) {
		// A known entry only gets its play count raised; no transaction is opened for it.
		if (incrementPlayCount(song.getId())) {
			return;
		}
		try {
			database = databaseHelper.getDatabase();
			database.beginTransaction();
			SQLiteStatement statement = database.compileStatement("Insert or Replace into MostPlay" //$NON-NLS-1$
					+ " values(?,?,?,?,?,?,?,?,?,?,?);"); //$NON-NLS-1$
			if (song != null) {
				try {
					statement.clearBindings();
					statement.bindLong(1, song.getId());
					statement.bindLong(2, song.getAlbumId());
					statement.bindString(3, song.getArtist());
					statement.bindString(4, song.getTitle());
					statement.bindString(5, song.getDisplayName());
					statement.bindString(6, song.getDuration());
					statement.bindString(7, song.getPath());
					// The progress values are bound as text. SQLite's integer affinity stores
					// numeric text in audioProgressSec as an integer.
					statement.bindString(8, "" + song.audioProgress); //$NON-NLS-1$
					statement.bindString(9, "" + song.audioProgressSec); //$NON-NLS-1$
					statement.bindString(10, "" + System.currentTimeMillis()); //$NON-NLS-1$
					// A new entry starts at 1, so getTopPlayed lists a song only from its second
					// save onward.
					statement.bindLong(11, 1);

					statement.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			statement.close();

			// This is reached even when the insert threw inside the inner catch, so the
			// transaction commits with no row added.
			database.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e("XML:", ex.toString()); //$NON-NLS-1$
		} finally {
			database.endTransaction();
		}
	}
}

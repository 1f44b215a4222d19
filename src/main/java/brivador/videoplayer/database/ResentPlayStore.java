/*
 * Records recently played songs in the ResentPlay table, each row keyed by the song's _id and
 * flagged as favourite or not. saveResent writes one row per song inside a transaction,
 * getResentFavorites reads the flagged rows, and deleteFromResent removes a song's row. Like
 * MostPlayStore, it takes its handle from the application's shared DatabaseHelper.
 */
package brivador.videoplayer.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.mixvideoplayer.VPApplicationDMPlayer;

public class ResentPlayStore {
	private static DatabaseHelper databaseHelper = null;
	private static ResentPlayStore instance;
	private SQLiteDatabase database;
	public Context context;

	public ResentPlayStore(Context context) {
		this.context = context;
		if (databaseHelper == null) {
			databaseHelper = ((VPApplicationDMPlayer) context.getApplicationContext()).dbHelper;
		}

	}

	public synchronized static ResentPlayStore getInstance(Context context) {
		if (instance == null)
			instance = new ResentPlayStore(context);
		return instance;
	}

	private void closeCursor(Cursor cursor) {
		if (cursor != null)
			cursor.close();
	}

	/**
	 * Returns the rows whose isfavorite equals 1, in no set order, or null if the query throws.
	 */
	public Cursor getResentFavorites() {
		Cursor cursor = null;
		try {
			database = databaseHelper.getDatabase();
			cursor = database
					.rawQuery(
							"Select * from ResentPlay where isfavorite=1", null); //$NON-NLS-1$
		} catch (Exception e) {
			closeCursor(cursor);
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Uses the database field as left by an earlier getResentFavorites or saveResent call, rather
	 * than fetching it from the helper.
	 */
	public void deleteFromResent(Song song) {
		database.execSQL("DELETE FROM ResentPlay" //$NON-NLS-1$
				+ " WHERE _id='" + song.getId() + "'"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void saveResent(Song song, int isfav) {
		try {
			database = databaseHelper.getDatabase();
			database.beginTransaction();
			// Insert or Replace overwrites an existing row with the same _id, so saving a song
			// again refreshes its lastplaytime and replaces its favourite flag with isfav.
			SQLiteStatement statement = database.compileStatement("Insert or Replace into ResentPlay" //$NON-NLS-1$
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
					statement.bindString(8, "" + song.audioProgress); //$NON-NLS-1$
					statement.bindString(9, "" + song.audioProgressSec); //$NON-NLS-1$
					statement.bindString(10, "" + System.currentTimeMillis()); //$NON-NLS-1$
					statement.bindLong(11, isfav);
					statement.execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			statement.close();

			database.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e("XML:", ex.toString()); //$NON-NLS-1$
		} finally {
			database.endTransaction();
		}
	}
}

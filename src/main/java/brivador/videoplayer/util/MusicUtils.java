/*
 * Stateless static helpers: two pure string formatters, a ContentResolver query wrapper that turns
 * exceptions into null, a log-only hook for that null, and a colour-filter toggle for image
 * buttons. A null from query is the signal that SongLoader turns into an empty list.
 */
package brivador.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ImageView;

import brivador.videoplayer.mixvideoplayer.R;

/**
 * Small helpers for the music library: time and count labels, MediaStore queries and the selected
 * look of the shuffle and repeat buttons.
 */
public class MusicUtils {

	private static final String TAG = "MusicUtils"; //$NON-NLS-1$

	/**
	 * Seconds as m:ss, so 245 gives "4:05" and 3600 gives "60:00". Negative values give "0:00".
	 */
	public static String formatDuration(long seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// Integer division gives whole minutes and %02d pads the seconds, so 65 gives "1:05".
		return String.format("%d:%02d", seconds / 60, seconds % 60); //$NON-NLS-1$
	}

	/**
	 * The artist cell's second line, such as "2 albums | 5 songs" or "1 album | 1 song". For the
	 * unknown artist the album count means nothing, so only the songs are counted: "5 songs".
	 */
	public static String formatArtistInfo(Context context, int albums, int songs, boolean unknown) {
		// Only exactly 1 takes the singular form; 0 gives "0 songs".
		String songsLabel = songs + (songs == 1 ? " song" : " songs"); //$NON-NLS-1$ //$NON-NLS-2$
		if (unknown) {
			return songsLabel;
		}
		// Albums follow the same rule, so albums 0 and songs 1 give "0 albums | 1 song".
		return albums + (albums == 1 ? " album" : " albums") + " | " + songsLabel; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * A ContentResolver query that gives null instead of throwing, for example when the provider
	 * is missing or the storage permission is not granted.
	 */
	public static Cursor query(Context context, Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		try {
			// The resolver can also return null itself, so callers must check for null either way.
			return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
		} catch (Exception e) {
			Log.w(TAG, "Query of " + uri + " failed: " + e); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
	}

	/**
	 * Reports a query that gave no cursor. The fragments call it on every one-second retry, so it
	 * only logs.
	 */
	public static void handleEmptyCursor(Activity activity) {
		Log.w(TAG, "No media cursor yet"); //$NON-NLS-1$
	}

	/**
	 * Gives the shuffle or repeat button its selected look: tinted with accent_green when selected,
	 * plain when not.
	 */
	public static void setToggleState(Context context, ImageView view, boolean selected) {
		if (selected) {
			// SRC_ATOP keeps the icon's alpha and replaces its colour, so the shape stays the same
			// but is drawn fully in the accent colour.
			view.setColorFilter(ContextCompat.getColor(context, R.color.accent_green), PorterDuff.Mode.SRC_ATOP);
		} else {
			// Removing the filter brings back the drawable's own colours.
			view.clearColorFilter();
		}
	}
}

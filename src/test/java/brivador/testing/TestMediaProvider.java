/*
 * Serves content URIs under the "media" authority from one in-memory SQLite database, so code in
 * tests that queries, inserts, updates and deletes through a ContentResolver runs real SQL.
 * register installs the provider through Robolectric, which calls onCreate to build the tables
 * before any request arrives. Every operation first maps the URI path to a table with table, then
 * passes the caller's selection and arguments straight to SQLite.
 */
package brivador.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * A small MediaStore for tests: the authority "media" over an in-memory SQLite database, with
 * the tables and columns that the app reads. Like Android's, it puts the selection in
 * parentheses, so VideoFolderLoader's GROUP BY selection works.
 */
public class TestMediaProvider extends ContentProvider {

    /**
     * Set in onCreate; the null path given to SQLiteDatabase.create makes a database that lives in
     * memory only and is gone with the provider.
     */
    private SQLiteDatabase db;

    public static TestMediaProvider register() {
        // Returns the provider so a test can reach it directly; the tests here ignore it and use
        // the ContentResolver instead.
        return Robolectric.setupContentProvider(TestMediaProvider.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER, duration INTEGER)");
        // is_music defaults to 1, so audio rows inserted without it still count as music to any
        // query that filters on is_music.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT,"
                + " _data TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
                + " duration INTEGER, is_music INTEGER DEFAULT 1, mime_type TEXT, _size INTEGER,"
                + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER)");
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist TEXT,"
                + " album_art TEXT, album_key TEXT)");
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY, artist TEXT,"
                + " number_of_albums INTEGER, number_of_tracks INTEGER, artist_key TEXT)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT)");
        return true;
    }

    /** external/video/media, external/audio/media, .../audio/albums and the like, by path. */
    private static String table(Uri uri) {
        // The checks run in order, so a path such as external/audio/albums matches "/albums"
        // before it can fall through to audio; anything unmatched, external/audio/media included,
        // goes to audio.
        String path = uri.getPath();
        if (path.contains("/video/")) return "video";
        if (path.contains("/albums")) return "albums";
        if (path.contains("/artists")) return "artists";
        if (path.contains("/genres")) return "genres";
        return "audio";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // SQLiteQueryBuilder wraps the selection in parentheses when it builds the WHERE clause,
        // which the class comment relies on.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        // groupBy and having are null, so any grouping must arrive inside the caller's selection.
        return builder.query(db, projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, which is the _id when values carry one; it is appended
        // to the caller's URI, so inserting _id 3 at .../audio/media returns .../audio/media/3.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    /** The files table (MediaStore.Files) stands for both the audio and the video rows. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Checked before table(uri), which would send a files URI to audio alone; the result is
        // the sum of rows removed from both tables.
        if (uri.getPath().contains("/file")) {
            return db.delete("audio", selection, args) + db.delete("video", selection, args);
        }
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}

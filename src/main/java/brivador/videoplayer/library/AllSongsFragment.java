/*
 * Shows every song in a ListView, keeping the song lists and the adapter in static fields that the
 * adapter and the loader callback reach through this class. onCreateView builds the adapter first
 * and then starts SongLoader for the All list type, because the callback, AllSongsListener,
 * refreshes that static adapter. It also holds two MediaStore helpers: one removes a file's row
 * from the media database, the other registers a file as the default ringtone.
 */
package brivador.videoplayer.library;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ListType;
import brivador.videoplayer.util.SongLoader;

public class AllSongsFragment extends Fragment {
    /**
     * Static, so the adapter built by the most recently created view is the one the loader
     * callback refreshes.
     */
    static AllSongsAdapter adapter;
    static ArrayList<Song> songs = new ArrayList<Song>();
    /**
     * Both start as empty lists and are replaced by one shared loaded list.
     */
    static ArrayList<Song> displayedSongs = new ArrayList<Song>();
    private ListView songListView;

    private void loadSongs() {
        SongLoader songLoader = SongLoader.getInstance();
        // The callback is set on the SongLoader class, not on the instance, and before load is
        // called.
        SongLoader.setCallback(new AllSongsListener(this));
        songLoader.load(getActivity(), -1, ListType.All, "");
    }

    public static AllSongsFragment newInstance(int sectionNumber,
            Context context) {
        AllSongsFragment fragment = new AllSongsFragment();

        return fragment;
    }

    @SuppressLint("NewApi")
    public static void deleteFromMediaStore(final ContentResolver contentResolver, final File file) {
        try {
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                // If the path cannot be resolved, the absolute path is used for both attempts.
                canonicalPath = file.getAbsolutePath();
            }
            final Uri uri = MediaStore.Files.getContentUri("external");
            final int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
                    new String[] { canonicalPath });
            if (result == 0) {
                final String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?",
                            new String[] { absolutePath });
                }
            }
        } catch (Exception e) {
        }
    }

    private void initViews(View rootView) {
        songListView = (ListView) rootView
                .findViewById(R.id.recycler_allSongs);

        adapter = new AllSongsAdapter(this, getActivity());
        songListView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmentchild_mostplay, null);
        initViews(rootView);
        loadSongs();
        return rootView;
    }

    /**
     * Makes the file at path the default ringtone: it writes a MediaStore row flagged only as a
     * ringtone, titled with the file name and sized by file.length(), then hands the URI that
     * insert returns to RingtoneManager.
     */
    public void setAsRingtone(String path) {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.ARTIST, "None");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // replace any existing entry for this file, then register it as the ringtone
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        getContext().getContentResolver().delete(uri,
                MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() });
        uri = getContext().getContentResolver().insert(uri, values);
        RingtoneManager.setActualDefaultRingtoneUri(getContext(),
                RingtoneManager.TYPE_RINGTONE, uri);
    }


}

/*
 * Robolectric tests build files under the test's external storage, open the directory section from
 * drawer row 2 and walk it as a user does: they tap rows by title, go back with ".." or the back
 * key, and read each row's title, subtitle and badge. openDirectorySection resets the fragment's
 * statics, grants storage access and makes AsyncTasks run inline before the activity starts, so a
 * listing is complete after one idle. The tests cover free-space and size labels, scroll restore,
 * media taps handed to the video activity and to PlaybackManager, the access-error dialog, the
 * reload on a mount broadcast, clean-up of listeners and receivers, and image icons.
 */
package brivador.navigationdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import brivador.videoplayer.manager.EventManager;
import brivador.videoplayer.manager.PlaybackManager;
import brivador.testing.TestMediaProvider;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.mixvideoplayer.VPMainActivity;
import brivador.videoplayer.mixvideoplayer.VPVideoPlay;
import brivador.videoplayer.playback.PlaybackState;

/** Issue 10: the directory section over a temporary tree in the test's external storage. */
@RunWith(RobolectricTestRunner.class)
public class StorageBrowserFragmentTest {

    /**
     * Every path the tests write is relative to this directory, whose contents appear under the
     * InternalStorage row.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private ActivityController<VPMainActivity> controller;
    private VPMainActivity main;
    private RecyclerView drawer;
    /**
     * The section's ListView, looked up again whenever a new activity opens the section.
     */
    private ListView list;

    private File write(String path, int bytes) throws Exception {
        File file = new File(root, path);
        // Parent folders are created so any depth works; the file is filled with zeros, so its
        // length is exactly bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** Starts the main screen and opens the directory section by tapping drawer row 2. */
    private void openDirectorySection() {
        // The fragment keeps its view and browse levels in statics for the process's life; a
        // test is a new process, but Robolectric may keep classes loaded between tests.
        ReflectionHelpers.setStaticField(StorageBrowserFragment.class, "rootView", null);
        // Together with rootView, these statics are reset so each test starts with no saved scroll
        // positions, an inactive section and the panel flag off.
        StorageBrowserFragment.savedPositions.clear();
        StorageBrowserFragment.isActive = false;
        PlayerFragment.sPanelActive = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTasks then run on the calling thread at execute, so a listing is finished once the
        // tap returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(VPMainActivity.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        drawer = main.findViewById(R.id.fragment_navigation_drawer);
        tapDrawerRow(2);
        list = main.findViewById(R.id.listView);
    }

    private void tapDrawerRow(int row) {
        View child = drawer.getChildAt(row);
        long now = SystemClock.uptimeMillis();
        float y = child.getTop() + child.getHeight() / 2f;
        // x = 10 falls inside the row, and y is the row's centre in the drawer's coordinates.
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(String title) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((FileEntry) list.getItemAtPosition(i)).title.equals(title)) {
                // performItemClick needs the row's on-screen view, whose child index is the item
                // position minus the first visible position.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no entry has that title.
        throw new AssertionError(title + " not listed");
    }

    private void back() {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row as the user sees it: title|subtitle, then |badge when the badge shows. */
    private List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows come from getView with no recycled view, so items scrolled out of sight are
            // read too; children 0, 1 and 2 are the title, subtitle and badge.
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            TextView badge = (TextView) row.getChildAt(2);
            rows.add(((TextView) row.getChildAt(0)).getText() + "|" + ((TextView) row.getChildAt(1)).getText()
                    + (badge.getVisibility() == View.VISIBLE ? "|" + badge.getText() : ""));
        }
        return rows;
    }

    @Test
    public void browseInAndBackByDotDotAndBackKey() throws Exception {
        // The stats are total, free and available blocks of 4096 bytes. 300 available blocks are
        // 1,228,800 bytes, about 1.2 MB, and 1000 total blocks are 4,096,000 bytes, about 3.9 MB,
        // as the root row below expects.
        ShadowStatFs.registerStats(root, 1000, 500, 300);
        write("Movies/clip.mp4", 1536);
        write("Movies/a.txt", 10);
        // .hidden is written but must not be listed.
        write("Movies/.hidden", 10);
        new File(root, "Movies/Sub").mkdirs();
        new File(root, "Movies/b").mkdirs();
        for (int i = 0; i < 30; i++) {
            // Thirty folders, d00 to d29, are enough to make Many scroll.
            new File(root, String.format("Many/d%02d", i)).mkdirs();
        }
        openDirectorySection();
        assertEquals(Arrays.asList("InternalStorage|Free 1.2 MB of 3.9 MB"), rows());

        tap("InternalStorage");
        List<String> top = Arrays.asList("..|Folder", "Many|Folder", "Movies|Folder");
        assertEquals(top, rows());
        tap("Movies");
        // ".." comes first, then the folders b and Sub in name order regardless of case, then the
        // files with their size and an upper-case extension badge; 1536 bytes show as 1.5 KB.
        assertEquals(Arrays.asList("..|Folder", "b|Folder", "Sub|Folder", "a.txt|10 B|TXT",
                "clip.mp4|1.5 KB|MP4"), rows());
        tap("..");
        assertEquals(top, rows());

        tap("Many");
        // Item 20 becomes the first row, with its top 7 px above the list's edge; back must
        // restore both values.
        list.setSelectionFromTop(20, -7);
        shadowOf(Looper.getMainLooper()).idle();
        tap("d25");
        assertEquals(Arrays.asList("..|Folder"), rows());
        back();
        // Many lists ".." plus 30 folders, 31 rows in all.
        assertEquals(31, rows().size());
        assertEquals(20, list.getFirstVisiblePosition());
        assertEquals(-7, list.getChildAt(0).getTop());
        back();
        assertEquals(top, rows());
        back();
        assertEquals("InternalStorage", ((FileEntry) list.getItemAtPosition(0)).title);
        // From the storage list, one more back press shows a dialog instead of a lower level.
        back();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoAndSongTapsPlayAfterLeavingAndReturning() throws Exception {
        File clip = write("Movies/clip.mp4", 2048);
        File song = write("Music/song.mp3", 2048);
        TestMediaProvider.register();
        // The clip's MediaStore row supplies its path and folder name.
        ContentValues video = new ContentValues();
        video.put("_data", clip.getAbsolutePath());
        video.put("bucket_display_name", "Movies");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        ContentValues audio = new ContentValues();
        audio.put("title", "Song");
        audio.put("_data", song.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio);
        // A 5 s duration registered for the song's path lets the player prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        openDirectorySection();
        // To the videos section and back: the directory view and its list are kept.
        tapDrawerRow(0);
        tapDrawerRow(2);

        tap("InternalStorage");
        tap("Movies");
        tap("clip.mp4");
        // A video tap starts VPVideoPlay with the file path as videoPath and makes the clip the
        // current PlaybackState playlist entry.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VPVideoPlay.class.getName(), started.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), started.getStringExtra("videoPath"));
        assertEquals(clip.getAbsolutePath(),
                PlaybackState.playlist.get(PlaybackState.currentIndex).getThumbnailPath());

        // Back goes from Movies to the storage root, where Music is listed.
        back();
        tap("Music");
        tap("song.mp3");
        // A song tap hands the file to PlaybackManager, which is then playing it.
        assertEquals(song.getAbsolutePath(), PlaybackManager.getInstance().getCurrentSong().getPath());
        assertTrue(PlaybackManager.getInstance().isPlaying());
    }

    @Test
    public void unreadableFileShowsAccessErrorAndMountBroadcastReloads() throws Exception {
        File gone = write("Docs/gone.txt", 10);
        openDirectorySection();
        tap("InternalStorage");
        tap("Docs");
        // The file is deleted after Docs was listed, so its row remains but opening it fails.
        gone.delete();
        tap("gone.txt");
        assertEquals("AccessError",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // The new file is not shown until the mount broadcast for root makes the section list the
        // current folder again.
        write("Docs/new.txt", 10);
        main.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(root)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("..|Folder", "new.txt|10 B|TXT"), rows());
    }

    @Test
    public void leftFragmentsLetGoAndANewActivityGetsItsOwnListAndDialogs() throws Exception {
        // Fresh singletons, so the counts below include only this activity's subscribers.
        ReflectionHelpers.setStaticField(EventManager.class, "instance", null);
        ReflectionHelpers.setStaticField(PlaybackManager.class, "instance", null);
        File gone = write("Docs/gone.txt", 10);
        openDirectorySection();
        // SONG_CHANGED with 0 and no current song must leave the panel at Play.
        EventManager.getInstance().post(EventManager.SONG_CHANGED, Integer.valueOf(0));
        assertEquals("Play", main.findViewById(R.id.btn_play).getContentDescription().toString());

        tapDrawerRow(0);
        tapDrawerRow(2);
        // After leaving and coming back there must be exactly one MediaStateReceiver and one
        // SONG_CHANGED listener, so returning does not subscribe a second time.
        assertEquals(1, mediaReceivers());
        Map<Integer, List<?>> listeners = ReflectionHelpers.getField(EventManager.getInstance(), "listeners");
        assertEquals(1, listeners.get(EventManager.SONG_CHANGED).size());
        controller.pause().stop().destroy();
        // Destroying the activity must unregister the receiver.
        assertEquals(0, mediaReceivers());

        // The app started again in the same process: the directory section of the new activity.
        main = Robolectric.buildActivity(VPMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drawer = main.findViewById(R.id.fragment_navigation_drawer);
        tapDrawerRow(2);
        list = main.findViewById(R.id.listView);
        // The list must belong to the new activity, not to one kept in the fragment's statics.
        assertSame(main, list.getContext());
        tap("InternalStorage");
        tap("Docs");
        gone.delete();
        tap("gone.txt");
        // The access-error dialog must likewise wrap the new activity.
        assertSame(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    private long mediaReceivers() {
        // Counts the registered receivers that match a mount broadcast for root and are
        // MediaStateReceiver instances.
        return shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(root)))
                .stream().filter(r -> r instanceof MediaStateReceiver).count();
    }

    /** An image file's row shows the image as its icon, also in a row that showed a folder. */
    @Test
    public void imageFileRowShowsTheImage() throws Exception {
        // Created empty to make its folder, then overwritten with a 3 by 2 PNG.
        File pic = write("Pics/pic.png", 0);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openDirectorySection();
        tap("InternalStorage");
        tap("Pics");
        View folderRow = list.getAdapter().getView(0, null, list);
        // The view of row 0, the ".." folder row, is passed back as convertView for row 1, the
        // image, so a recycled folder row is tested; child 3 is its icon.
        ImageView icon = (ImageView) ((ViewGroup) list.getAdapter().getView(1, folderRow, list)).getChildAt(3);
        // Polls up to 100 times at 50 ms, five seconds at most, until the icon holds a bitmap 3 px
        // wide, the width of the picture.
        for (int i = 0; i < 100 && !(icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 3); i++) {
            Thread.sleep(50); // the image loader decodes on its own threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }
}

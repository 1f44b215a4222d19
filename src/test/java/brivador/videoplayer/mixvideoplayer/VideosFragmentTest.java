/*
 * Robolectric tests of the main screen's video list. Each test fills a test MediaStore through the
 * content resolver, starts VPMainActivity, lays out its RecyclerView and reads row text by adapter
 * position. They check the folder grid and its full-width header, that tapping a folder lists its
 * videos newest first and fills PlaybackState.playlist, and that back leads to the gallery again.
 * They also check that pull-to-refresh reloads the open folder, that an empty store shows one
 * empty-state row, and that an open folder comes back when the activity is restored from saved
 * state. PlaybackState.playlist and currentIndex are static and are read straight by the
 * assertions.
 */
package brivador.videoplayer.mixvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import brivador.testing.TestMediaProvider;
import brivador.videoplayer.playback.PlaybackState;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {

    /**
     * Inserts one video row under the MediaStore column names. The folder's hashCode serves as the
     * bucket id, so videos with the same folder name share a bucket. The path
     * "/sdcard/folder/name" is what playlist entries later report as their thumbnail path.
     */
    private static void addVideo(String folder, String name, long taken) {
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        v.put("_data", "/sdcard/" + folder + "/" + name);
        v.put("bucket_id", folder.hashCode());
        v.put("bucket_display_name", folder);
        v.put("datetaken", taken);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Opens the main screen (the videos section) over a test MediaStore. */
    private static RecyclerView openVideos(boolean withVideos) {
        // Registered before the inserts below, which go through the content resolver.
        TestMediaProvider.register();
        // Granted before the activity is built, so the storage permissions are already held when
        // it first runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Datetaken values 100, 200 and 300 make Movies' b.mp4 the newest video and Camera's c.mp4
        // the next. The tests expect Movies before Camera and b.mp4 before a.mp4.
        if (withVideos) {
            addVideo("Movies", "a.mp4", 100);
            addVideo("Camera", "c.mp4", 200);
            addVideo("Movies", "b.mp4", 300);
        }
        // setup() takes the activity through create, start and resume, so the list exists when it
        // is looked up by id.
        VPMainActivity main = Robolectric.buildActivity(VPMainActivity.class).setup().get();
        return main.findViewById(R.id.mainRecylerView);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Drains the main looper so that queued work runs first. The explicit measure and layout
        // at 1080 by 1920 create view holders; without them findViewHolderForAdapterPosition
        // returns null and the callers would throw.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void folderGridThenTapFolderListsItsVideos() {
        RecyclerView list = openVideos(true);
        assertEquals("Gallery", text(list, 0, R.id.gallery_title));
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        // Position 0 is the header: with 2 spans it takes the whole width, while each folder takes
        // one cell.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals("Movies", text(list, 1, R.id.media_name));
        assertEquals("Camera", text(list, 2, R.id.media_name));
        // One header plus two folders gives 3 items.
        assertEquals(3, list.getAdapter().getItemCount());

        // Tapping Movies turns the same list into that folder: the header shows its name, and its
        // videos follow newest first (300 before 100). The playlist then holds just those 2
        // videos.
        row(list, 1).itemView.performClick();
        assertEquals("Movies", text(list, 0, R.id.gallery_title));
        assertEquals("b.mp4", text(list, 1, R.id.media_name));
        assertEquals("a.mp4", text(list, 2, R.id.media_name));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, PlaybackState.playlist.size());
        assertEquals("/sdcard/Movies/b.mp4", PlaybackState.playlist.get(0).getThumbnailPath());

        // The list's context is the activity itself. After back and an idle of the looper, the
        // first row is the Gallery header again.
        VPMainActivity main = (VPMainActivity) list.getContext();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gallery", text(main.findViewById(R.id.mainRecylerView), 0, R.id.gallery_title));
    }

    @Test
    public void refreshInAFolderReloadsItAndHandsTheNewListToThePlayer() {
        RecyclerView list = openVideos(true);
        row(list, 1).itemView.performClick();
        // At datetaken 400, n.mp4 is newer than b.mp4, so after the reload it should be the first
        // video row.
        addVideo("Movies", "n.mp4", 400);
        VideosFragment.refreshVideos(); // what the folder's pull-to-refresh listener runs
        assertEquals("n.mp4", text(list, 1, R.id.media_name));

        // The current playlist entry must be the new video, which shows the player received the
        // reloaded list and not the one built when the folder opened.
        row(list, 1).itemView.performClick();
        assertEquals("/sdcard/Movies/n.mp4",
                PlaybackState.playlist.get(PlaybackState.currentIndex).getThumbnailPath());
    }

    @Test
    public void refreshAfterTheFolderEmptiedShowsNoVideos() {
        RecyclerView list = openVideos(true);
        row(list, 1).itemView.performClick();
        // A null selection deletes every video, so reloading the folder finds none.
        RuntimeEnvironment.getApplication().getContentResolver()
                .delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null);
        VideosFragment.refreshVideos();
        // The list then holds only the empty-state row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("No Videos to show", text(list, 0, R.id.empty_text));
    }

    @Test
    public void folderOpenWhenTheProcessDiedIsReloadedOnRestore() {
        // Used only to register the provider, grant permissions and insert the videos; the
        // activity it builds is not used.
        openVideos(true);
        ActivityController<VPMainActivity> main = Robolectric.buildActivity(VPMainActivity.class).setup();
        row(main.get().findViewById(R.id.mainRecylerView), 1).itemView.performClick();
        Bundle state = new Bundle();
        // The state is saved while Movies is open.
        main.saveInstanceState(state);
        VideosFragment.viewMode = 0; // the static fields of a new process
        VideosFragment.currentAlbum = null;
        PlaybackState.playlist = new ArrayList<>();

        // The statics were cleared above, so both playlist entries must come from reloading Movies
        // out of the restored state.
        Robolectric.buildActivity(VPMainActivity.class).setup(state);
        assertEquals(2, PlaybackState.playlist.size());
        assertEquals("/sdcard/Movies/b.mp4", PlaybackState.playlist.get(0).getThumbnailPath());
    }

    @Test
    public void noVideosShowsOneFullRow() {
        RecyclerView list = openVideos(false);
        // With no videos there is no header, just a single empty-state row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("No Videos to show", text(list, 0, R.id.empty_text));
        // The empty row spans both columns, as the header does.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(0));
    }
}

/*
 * Covers VPVideoPlay as reached from the main screen: two videos in one folder are put into
 * TestMediaProvider, the main RecyclerView is tapped twice to open the folder and then b.mp4, and
 * the intent the main screen started builds the player. Tests then check next and previous through
 * the folder, the volume bar, the jump and sleep keypads of the more dialog, and that progress
 * updates stop with the activity. The controller is kept in a static field so a test can drive the
 * player's lifecycle.
 */
package brivador.videoplayer.mixvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import brivador.testing.TestMediaProvider;
import brivador.videoplayer.playback.PlaybackState;

@RunWith(RobolectricTestRunner.class)
public class VPVideoPlayTest {

    /**
     * Adds a row to the video table, always in bucket 7 "Movies", with the path under
     * /sdcard/Movies and datetaken as given.
     */
    private static void addVideo(String name, long taken) {
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        v.put("_data", "/sdcard/Movies/" + name);
        v.put("bucket_id", 7);
        v.put("bucket_display_name", "Movies");
        v.put("datetaken", taken);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
    }

    private static void tap(RecyclerView list, int position) {
        // Lets queued loads finish, then measures and lays out the list by hand so view holders
        // exist before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // A spec of 0 is MeasureSpec.UNSPECIFIED in both directions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a position not laid out, which fails
        // the test here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Set by openFirstVideo to the controller of the player it built.
     */
    private static ActivityController<VPVideoPlay> controller;

    /** Taps the folder Movies (b.mp4 newest, then a.mp4) and then b.mp4, and opens the player. */
    private static VPVideoPlay openFirstVideo() {
        TestMediaProvider.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addVideo("a.mp4", 100);
        // b.mp4 has the larger datetaken, 200 against 100, so it is the newer of the two.
        addVideo("b.mp4", 200);
        VPMainActivity main = Robolectric.buildActivity(VPMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.mainRecylerView);
        tap(list, 1);
        // The same list now shows the folder's videos, and position 1 opens b.mp4, as the first
        // test asserts.
        tap(list, 1);
        controller = Robolectric.buildActivity(VPVideoPlay.class,
                shadowOf(main).getNextStartedActivity()).setup();
        VPVideoPlay player = controller.get();
        // 100 ms lets work posted at start run, so playback has begun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return player;
    }

    private static ShadowVideoView video(VPVideoPlay player) {
        return shadowOf(player.videoView);
    }

    private static String name(VPVideoPlay player) {
        return ((TextView) player.findViewById(R.id.tvVideoName)).getText().toString();
    }

    /**
     * Clicks the dialog's views by id in the given order, like key presses.
     */
    private static void click(Dialog dialog, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
    }

    @Test
    public void nextAndPreviousWalkTheFolderAndStopAtItsEnds() {
        VPVideoPlay player = openFirstVideo();
        assertEquals("b.mp4", name(player));
        assertEquals("/sdcard/Movies/b.mp4", video(player).getVideoPath());
        assertEquals(0, player.videoView.getCurrentPosition());
        assertTrue(player.videoView.isPlaying());

        player.findViewById(R.id.btnnext).performClick();
        assertEquals("a.mp4", name(player));
        assertEquals("/sdcard/Movies/a.mp4", video(player).getVideoPath());
        // At the last video next does nothing: the index stays 1 and the name a.mp4.
        player.findViewById(R.id.btnnext).performClick();
        assertEquals(1, PlaybackState.currentIndex);
        assertEquals("a.mp4", name(player));
        player.findViewById(R.id.btnprev).performClick();
        assertEquals("/sdcard/Movies/b.mp4", video(player).getVideoPath());
        // At the first video previous does nothing: the index stays 0.
        player.findViewById(R.id.btnprev).performClick();
        assertEquals(0, PlaybackState.currentIndex);
        assertEquals("b.mp4", name(player));
    }

    @Test
    public void volumeBarShowsAndSetsTheMusicStreamOnItsWholeRange() {
        VPVideoPlay player = openFirstVideo();
        AudioManager audio = player.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The stream starts at its maximum so the bar's first position can be checked against the
        // bar's top.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        player.findViewById(R.id.btnvolume).performClick();
        SeekBar bar = player.findViewById(R.id.seekVolume);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // At full volume the bar sits at its max, so bar and stream share one scale.
        assertEquals(bar.getMax(), bar.getProgress());
        bar.setProgress(4);
        // Progress 4 sets the stream to 4: one step of the bar is one volume step.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        player.findViewById(R.id.btnvolume).performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void jumpSeeksBelowTheDurationAndRefusesAtIt() {
        VPVideoPlay player = openFirstVideo();
        // 90_000 ms is 1 min 30 s.
        video(player).setDuration(90_000);
        player.findViewById(R.id.btnmore).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnjumpto);
        Dialog keypad = ShadowDialog.getLatestDialog();
        // The digits 1, 3, 0 read as 1m 30s: the last two digits are seconds and those before are
        // minutes.
        click(keypad, R.id.tv_one, R.id.tv_three, R.id.tv_zero);
        assertEquals("1m 30s", ((TextView) keypad.findViewById(R.id.tv_time)).getText().toString());
        click(keypad, R.id.tv_ok);
        // A jump equal to the duration is refused with a toast, and the position stays at 0.
        assertEquals("Invalid Time...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, player.videoView.getCurrentPosition());

        player.findViewById(R.id.btnmore).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnjumpto);
        // The keypad keeps its digits between openings; delete drops the 0, leaving 1 and 3, read
        // as 13 s, so the seek goes to 13000 ms.
        click(keypad, R.id.tv_delete, R.id.tv_ok);
        assertEquals(13_000, player.videoView.getCurrentPosition());
    }

    @Test
    public void sleepClosesThePlayerWhenItsTimeRunsOut() {
        VPVideoPlay player = openFirstVideo();
        player.findViewById(R.id.btnmore).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnsleep);
        Dialog keypad = ShadowDialog.getLatestDialog();
        // The 5 minute timer would close the player long before the check at 89 minutes unless the
        // second timer replaces it.
        click(keypad, R.id.tv_five, R.id.tv_ok); // 5 min, replaced by the timer below
        player.findViewById(R.id.btnmore).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.btnsleep);
        // Delete drops the 5; then 1, 3, 0 read as 1h 30m.
        click(keypad, R.id.tv_delete, R.id.tv_one, R.id.tv_three, R.id.tv_zero);
        assertEquals("1h 30m", ((TextView) keypad.findViewById(R.id.tv_time)).getText().toString());
        click(keypad, R.id.tv_ok);
        // At 89 minutes the player is still open; the 90th minute closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89));
        assertFalse(player.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(player.isFinishing());
    }

    @Test
    public void closedPlayerStopsUpdatingItsProgress() {
        VPVideoPlay player = openFirstVideo();
        // Progress updates are posted to the player's handler while it is open.
        assertTrue(player.handler.hasCallbacks(player.progressRunnable));
        controller.pause().stop().destroy();
        // Destroying the activity must remove the pending update.
        assertFalse(player.handler.hasCallbacks(player.progressRunnable));
    }
}

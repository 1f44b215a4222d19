/*
 * Opens VPAlbumAndArtisDetailsActivity for album 7 over a TestMediaProvider that holds three
 * songs, two in that album, and checks the header, the song rows, row taps, the row popup menu and
 * the sliding panel's back handling. openAlbum seeds the provider and ShadowMediaPlayer, starts
 * the activity with the intent extras it reads, and idles the main looper so work posted there has
 * run before any assertion. Playback is checked through the PlaybackManager singleton rather than
 * through the views.
 */
package brivador.videoplayer.mixvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import brivador.testing.TestMediaProvider;
import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ListType;
import brivador.videoplayer.util.SongLoader;

/** Issue 9: the songs of one album, as an album cell opens them. */
@RunWith(RobolectricTestRunner.class)
public class VPAlbumAndArtisDetailsActivityTest {

    /** Album 7 holds "Bravo" (id 1) and "Alpha" (id 2); album 8 holds "Other". */
    private VPAlbumAndArtisDetailsActivity openAlbum() {
        TestMediaProvider.register();
        String[] titles = {"Bravo", "Alpha", "Other"};
        for (int i = 0; i < 3; i++) {
            String path = "/sdcard/Music/details-" + titles[i] + ".mp3";
            ContentValues values = new ContentValues();
            // Ids follow the titles' order, so "Bravo" gets the lower id although "Alpha" sorts
            // first by title.
            values.put("_id", i + 1);
            values.put("title", titles[i]);
            values.put("_data", path);
            values.put("artist", "Ann");
            // Only the first two songs get album 7; "Other" goes to album 8 and must not show.
            values.put("album_id", i < 2 ? 7 : 8);
            // 125000 ms is 2 min 5 s, which the row shows as "2:05".
            values.put("duration", 125000);
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // Gives each path a 125000 ms duration in ShadowMediaPlayer, which needs media info
            // for a data source before it can play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
                    new ShadowMediaPlayer.MediaInfo(125000, 0));
        }
        // tagfor is sent as a long holding the ordinal of ListType.Album; the names come from the
        // extras, not from the provider.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPAlbumAndArtisDetailsActivity.class)
                .putExtra("id", 7L).putExtra("tagfor", (long) ListType.Album.ordinal())
                .putExtra("albumname", "Best of").putExtra("title_one", "Ann").putExtra("title_sec", "");
        VPAlbumAndArtisDetailsActivity activity =
                Robolectric.buildActivity(VPAlbumAndArtisDetailsActivity.class, intent).setup().get();
        // Runs work posted to the main looper, such as loading the songs, before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the text of the TextView with this id under parent; a missing view fails the test with
     * an exception.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void albumListsItsSongsAndRowTapPlaysThenPauses() {
        VPAlbumAndArtisDetailsActivity activity = openAlbum();
        View screen = activity.getWindow().getDecorView();
        assertEquals("Best of", text(screen, R.id.tv_albumname));
        assertEquals("Ann", text(screen, R.id.tv_title_one));
        // Two of the three rows belong to album 7.
        assertEquals("2 songs", text(screen, R.id.tv_songcount));
        ListView list = activity.findViewById(R.id.lv_songs);
        assertEquals(2, list.getChildCount());
        // Rows come in title order, "Alpha" before "Bravo", although "Alpha" has the higher id.
        assertEquals("Alpha", text(list.getChildAt(0), R.id.inflate_allsong_textsongname));
        // The duration, 2:05 from 125000 ms, comes first, then the artist.
        assertEquals("2:05 | Ann", text(list.getChildAt(0), R.id.inflate_allsong_textsongArtisName_duration));
        assertEquals("Bravo", text(list.getChildAt(1), R.id.inflate_allsong_textsongname));

        // The first tap on "Bravo" starts it; a second tap on the song now playing pauses it
        // instead of restarting it.
        list.getChildAt(1).performClick();
        PlaybackManager manager = PlaybackManager.getInstance();
        assertEquals("/sdcard/Music/details-Bravo.mp3", manager.getCurrentSong().getPath());
        assertTrue(manager.isPlaying());
        list.getChildAt(1).performClick();
        assertTrue(manager.isPaused());
    }

    @Test
    public void rowMenuKeepsFavouriteAndDeletesRowAndMediaEntry() {
        VPAlbumAndArtisDetailsActivity activity = openAlbum();
        ListView list = activity.findViewById(R.id.lv_songs);
        // The support PopupMenu shows its items as a list in a popup window.
        list.getChildAt(0).findViewById(R.id.img_moreicon).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 0, 0);
        // The assertions below show that popup item 0 adds the row's song, "Alpha", to the
        // favourites.
        final ArrayList<Song> favourites = new ArrayList<Song>();
        SongLoader.setCallback(favourites::addAll);
        // SongLoader hands its result to the static callback, which collects the songs into
        // favourites.
        SongLoader.getInstance().load(activity, 0, ListType.Favorite, "");
        assertTrue(favourites.stream().anyMatch(s -> s.getPath().equals("/sdcard/Music/details-Alpha.mp3")));

        list.getChildAt(0).findViewById(R.id.img_moreicon).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 2, 0);
        // Lets work posted to the main looper finish before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        assertEquals("Bravo", text(list.getChildAt(0), R.id.inflate_allsong_textsongname));
        // Queries the provider directly, so the check covers the media entry and not only the
        // list's adapter.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, "title = ?", new String[] {"Alpha"}, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void panelHeaderExpandsAndCollapsesAndBackCollapsesFirst() {
        VPAlbumAndArtisDetailsActivity activity = openAlbum();
        View collapsedHeader = activity.findViewById(R.id.slidepanelchildtwo_topviewone);
        View expandedHeader = activity.findViewById(R.id.slidepanelchildtwo_topviewtwo);
        // Tapping the collapsed header expands the panel and shows the expanded header; tapping
        // that header collapses it again.
        collapsedHeader.performClick();
        assertEquals(View.VISIBLE, expandedHeader.getVisibility());
        expandedHeader.performClick();
        assertEquals(View.VISIBLE, collapsedHeader.getVisibility());
        assertEquals(View.INVISIBLE, expandedHeader.getVisibility());

        collapsedHeader.performClick();
        // With the panel expanded, the first back only collapses it; the second back, with the
        // panel collapsed, finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, collapsedHeader.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

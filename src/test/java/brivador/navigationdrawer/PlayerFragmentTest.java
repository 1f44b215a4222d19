/*
 * Robolectric tests drive the music section through the real start-up path. startMusic fills a
 * test MediaStore with three songs, two albums, two artists and two genres, registers the songs'
 * lengths with ShadowMediaPlayer, runs the splash and main activities and touches the drawer's
 * Music row. Each test then taps views, sends broadcasts or posts events, and reads back the
 * fragment's lists, the now-playing panel and the PlaybackManager singleton. The app's managers
 * and stores are static singletons, so resetSingletons clears them before every test and
 * stopPlaying halts the shared player after it. The idle helper follows every interaction so that
 * main-looper work and background cursor queries both finish before anything is asserted.
 */
package brivador.navigationdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import brivador.testing.TestMediaProvider;
import brivador.videoplayer.database.MostPlayStore;
import brivador.videoplayer.database.ResentPlayStore;
import brivador.videoplayer.manager.EventManager;
import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.mixvideoplayer.VPAlbumAndArtisDetailsActivity;
import brivador.videoplayer.mixvideoplayer.VPMainActivity;
import brivador.videoplayer.mixvideoplayer.VPSplashActivity;

/** The music section (issues 6, 7 and 8): its tabs, playback with the now-playing panel, song options. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {

    /**
     * The activity and the music fragment found in its container; startMusic or the denied-access
     * test sets both before any helper reads them.
     */
    private VPMainActivity main;
    private PlayerFragment player;

    /**
     * Static fields live on from test to test here, where a device starts a new process: each test
     * starts with fresh singletons (the stores otherwise keep an earlier test's database).
     */
    @Before
    public void resetSingletons() {
        // Nulling each class's instance field makes the next getInstance call build a new object,
        // so no listener, current song or store carries over from an earlier test.
        for (Class<?> c : new Class<?>[] {PlaybackManager.class, EventManager.class, ResentPlayStore.class,
                MostPlayStore.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // The stores keep their database helper in a second static, which has to be cleared as
        // well as instance.
        ReflectionHelpers.setStaticField(ResentPlayStore.class, "databaseHelper", null);
        ReflectionHelpers.setStaticField(MostPlayStore.class, "databaseHelper", null);
    }

    @After
    public void stopPlaying() {
        // Runs on the PlaybackManager instance this test created, so a song left playing does not
        // outlive the test.
        PlaybackManager.getInstance().stop();
    }

    @Test
    public void tabsShowSongsAlbumsArtistsAndGenres() {
        startMusic();
        // Each child of the tab strip is itself read as a TextView, hence id 0. Song rows show
        // length as minutes:seconds: 185000 ms is 185 s, shown as 3:05, and 60000 ms is 1:00.
        assertEquals(Arrays.asList("SONGS", "ALBUMS", "ARTISTS", "GENRES", "PLAYLIST"), texts(tabs(), 0));
        ListView songs = (ListView) player.songStore.getView();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), texts(songs, R.id.inflate_allsong_textsongname));
        assertEquals(Arrays.asList("3:05 | Ann", "4:05 | Ann", "1:00 | Bob"),
                texts(songs, R.id.inflate_allsong_textsongArtisName_duration));

        tab(1);
        RecyclerView albums = (RecyclerView) player.albumStore.getView();
        // Album 2, with MediaStore.UNKNOWN_STRING as its name and an empty album_key, is expected
        // first and labelled "Unknown album"; album 1, "First", is child 1.
        assertEquals(Arrays.asList("Unknown album", "First"), texts(albums, R.id.line1));
        assertEquals(Arrays.asList("Bob", "Ann"), texts(albums, R.id.line2));
        // Child 1 is album "First" with _id 1, so the details Intent must carry 1 as its id extra;
        // the default of -1 would mean the extra is missing.
        albums.getChildAt(1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(VPAlbumAndArtisDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1L, details.getLongExtra("id", -1));

        tab(2);
        RecyclerView artists = (RecyclerView) player.artistStore.getView();
        assertEquals(Arrays.asList("Ann", "Bob"), texts(artists, R.id.line1));
        // The counts come from number_of_albums and number_of_tracks; Bob's single track is
        // expected as "1 song", in the singular.
        assertEquals(Arrays.asList("1 album | 2 songs", "1 album | 1 song"), texts(artists, R.id.line2));

        tab(3);
        RecyclerView genres = (RecyclerView) player.genreStore.getView();
        assertEquals(Arrays.asList("Pop", "Rock"), texts(genres, R.id.line1));
    }

    @Test
    public void tappedSongPlaysOnAndThePanelFollows() {
        startMusic();
        PlaybackManager manager = PlaybackManager.getInstance();
        ListView songs = (ListView) player.songStore.getView();
        // A first tap starts the song, and both of the panel's play buttons then describe the
        // Pause action.
        songs.getChildAt(0).performClick();
        assertEquals("Alpha", manager.getCurrentSong().getTitle());
        assertEquals(Arrays.asList("Alpha", "Ann", "3:05", "Pause", "Pause"), panel());
        // 2.1 s of looper time moves the progress label, which shows whole seconds: 0:02.
        idle(Duration.ofMillis(2100));
        assertEquals("0:02", text(R.id.slidepanel_time_progress));

        // A second tap on the row that is playing pauses it instead of starting it again.
        songs.getChildAt(0).performClick();
        assertFalse(manager.isPlaying());
        assertEquals(Arrays.asList("Alpha", "Ann", "3:05", "Play", "Play"), panel());
        // The app-wide play broadcast resumes playback once idle has delivered it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("musicplayer.play"));
        idle(Duration.ZERO);
        assertTrue(manager.isPlaying());

        // Forward moves from Alpha to the next song in the list, Beta, which starts at once.
        main.findViewById(R.id.btn_forward).performClick();
        assertEquals(Arrays.asList("Beta", "Ann", "4:05", "Pause", "Pause"), panel());
        View slider = main.findViewById(R.id.audio_progress_control);
        // A touch at the slider's middle seeks to half of Beta's 245 s, which is 122.5 s and is
        // shown as 2:02.
        touch(slider, slider.getWidth() / 2f, slider.getHeight() / 2f);
        assertEquals("2:02", text(R.id.slidepanel_time_progress));

        // From 122.5 s, another 123 s passes Beta's 245 s end by 0.5 s.
        idle(Duration.ofSeconds(123)); // Beta ends: Gamma, the next, starts.
        assertEquals("Gamma", manager.getCurrentSong().getTitle());
        // btn_toggle turns on repeat before Gamma's 60 s run out.
        main.findViewById(R.id.btn_toggle).performClick();
        idle(Duration.ofSeconds(61)); // the last song ends under repeat: it plays again from 0:00
        assertEquals("Gamma", manager.getCurrentSong().getTitle());
        assertTrue(manager.isPlaying());
        // 61 s into a 60 s song under repeat leaves it 1 s into its second run, hence 0:01.
        assertEquals("0:01", text(R.id.slidepanel_time_progress));

        // The pause broadcast stops playback, and both panel buttons go back to Play while Gamma's
        // artist and 1:00 length stay shown.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("musicplayer.pause"));
        idle(Duration.ZERO);
        assertFalse(manager.isPlaying());
        assertEquals(Arrays.asList("Gamma", "Bob", "1:00", "Play", "Play"), panel());
    }

    @Test
    public void headerExpandsAndCollapsesThePanelAndBackCollapsesIt() {
        startMusic();
        // The top of rl_slide_panel is its collapsed offset; a top of 0 means the panel fills the
        // screen.
        View panel = main.findViewById(R.id.rl_slide_panel);
        View header = main.findViewById(R.id.slidepanelchildtwo_topviewone);
        View expandedHeader = main.findViewById(R.id.slidepanelchildtwo_topviewtwo);
        int collapsedTop = panel.getTop();
        assertTrue(collapsedTop > 0);

        header.performClick();
        idle(Duration.ZERO);
        assertEquals(0, panel.getTop());
        assertEquals(View.VISIBLE, expandedHeader.getVisibility());
        expandedHeader.performClick();
        idle(Duration.ZERO);
        assertEquals(collapsedTop, panel.getTop());
        assertEquals(View.VISIBLE, header.getVisibility());

        // Expanded again, the back key must collapse the panel and clear the fragment's static
        // sPanelActive flag.
        header.performClick();
        main.onBackPressed();
        idle(Duration.ZERO);
        assertEquals(collapsedTop, panel.getTop());
        assertFalse(PlayerFragment.sPanelActive);
    }

    @Test
    public void songAddedToPlaylistShowsThereUntilRemoved() {
        startMusic();
        // Position 0 of a song row's options menu adds that song, Beta, to the list shown on tab
        // 4.
        choose(((ListView) player.songStore.getView()).getChildAt(1), 0); // Add to playlist
        tab(4);
        ListView playlist = (ListView) player.mostPlayStore.getView();
        assertEquals(Arrays.asList("Beta"), texts(playlist, R.id.inflate_allsong_textsongname));

        // In the playlist's own menu, position 0 deletes. The row disappears and the
        // ResentPlayStore favourites cursor is empty, so the removal reached the database.
        choose(playlist.getChildAt(0), 0); // Delete
        assertEquals(0, playlist.getChildCount());
        Cursor favourites = ResentPlayStore.getInstance(main).getResentFavorites();
        assertEquals(0, favourites.getCount());
        favourites.close();
    }

    @Test
    public void deleteInSongsRemovesTheRowAndItsMediaStoreEntry() {
        startMusic();
        ListView songs = (ListView) player.songStore.getView();
        // Position 2 of the song menu deletes Gamma, the third row.
        choose(songs.getChildAt(2), 2); // Delete
        assertEquals(Arrays.asList("Alpha", "Beta"), texts(songs, R.id.inflate_allsong_textsongname));
        // The MediaStore must lose the row too: two titles remain, sorted by title, so the last
        // one is Beta.
        Cursor left = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Audio.Media.TITLE}, null, null, MediaStore.Audio.Media.TITLE);
        assertEquals(2, left.getCount());
        left.moveToLast();
        assertEquals("Beta", left.getString(0));
        left.close();
    }

    @Test
    public void eventsWithNoSongLeaveThePanelAndLeavingTheSectionUnsubscribes() {
        startMusic();
        // Nothing has been played, so both events carry 0 with no current song; the panel must
        // survive them and keep showing Play.
        EventManager.getInstance().post(EventManager.SONG_CHANGED, Integer.valueOf(0));
        EventManager.getInstance().post(EventManager.PLAYLIST_CHANGED, Integer.valueOf(0));
        assertEquals("Play", main.findViewById(R.id.btn_play).getContentDescription().toString());

        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
        View videos = drawer.getChildAt(0);
        // Touching drawer row 0 swaps the music fragment out of the container.
        touch(drawer, videos.getX() + videos.getWidth() / 2f, videos.getY() + videos.getHeight() / 2f);
        // EventManager keeps a list of listeners for each event in a map; the fragment that was
        // left must appear in none of those lists.
        Map<Integer, List<?>> listeners = ReflectionHelpers.getField(EventManager.getInstance(), "listeners");
        for (List<?> list : listeners.values()) {
            assertFalse(list.contains(player));
        }
    }

    /**
     * Three songs on two albums in the test MediaStore, then the app as a user starts it: splash,
     * main screen, drawer row 1 (Music), on the SONGS tab.
     */
    private void startMusic() {
        // Storage access is granted before anything starts, so start-up and the media queries run
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider is registered before the inserts below, which reach it through the content
        // resolver.
        TestMediaProvider.register();
        song(1, "Alpha", "Ann", 1, 1, "First", 185000);
        song(2, "Beta", "Ann", 1, 1, "First", 245000);
        // Gamma is on album 2, whose name is MediaStore.UNKNOWN_STRING.
        song(3, "Gamma", "Bob", 2, 2, MediaStore.UNKNOWN_STRING, 60000);
        insert(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, "_id", 1, "album", "First", "artist", "Ann",
                "album_key", "first");
        insert(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, "_id", 2, "album", MediaStore.UNKNOWN_STRING,
                "artist", "Bob", "album_key", "");
        insert(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, "_id", 1, "artist", "Ann",
                "number_of_albums", 1, "number_of_tracks", 2, "artist_key", "ann");
        insert(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, "_id", 2, "artist", "Bob",
                "number_of_albums", 1, "number_of_tracks", 1, "artist_key", "bob");
        insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, "name", "Pop");
        insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, "name", "Rock");

        // setup carries the splash through create, start and resume. 3 s of idle lets it start the
        // main activity, and that same Intent builds main the way the splash launched it.
        Activity splash = Robolectric.buildActivity(VPSplashActivity.class).setup().get();
        idle(Duration.ofSeconds(3));
        main = Robolectric.buildActivity(VPMainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        idle(Duration.ZERO);
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
        // The tap is sent as touch events to the RecyclerView at the centre of row 1.
        View music = drawer.getChildAt(1);
        touch(drawer, music.getX() + music.getWidth() / 2f, music.getY() + music.getHeight() / 2f);
        // The fragment now in container_body is the music section.
        player = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static void song(int id, String title, String artist, int artistId, int album, String albumName,
            int ms) {
        // The same path goes into the MediaStore row and into ShadowMediaPlayer, so a player
        // opened on it prepares and reports ms as its duration.
        String path = "/sdcard/Music/" + title + ".mp3";
        insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id", id, "title", title, "artist", artist,
                "artist_id", artistId, "album", albumName, "album_id", album,
                "duration", ms, "_data", path, "_display_name", title + ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /**
     * Arguments come in name and value pairs: pairs[i] is the column and pairs[i + 1] its value,
     * stored through String.valueOf, so 185000 is stored as "185000".
     */
    private static void insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    /** Runs the main looper for the time given, and the background loopers (the cursor queries). */
    private static void idle(Duration time) {
        // idleFor advances the clock and runs the main tasks that fall due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // Background loopers post their results to the main looper, so it is idled once more to
        // deliver them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // DOWN, then UP 50 ms later at the same point, forms a tap; idle then runs whatever the
        // tap posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ZERO);
    }

    private ViewGroup tabs() {
        // Child 0 of the tabs view holds one view per tab, in tab order.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
    }

    /** Taps tab i; its page and those beside it are then built. */
    private void tab(int i) {
        tabs().getChildAt(i).performClick();
        idle(Duration.ZERO);
    }

    /** Taps the row's options icon and the popup's item at position. */
    private void choose(View row, int position) {
        row.findViewById(R.id.img_moreicon).performClick();
        idle(Duration.ZERO);
        // The menu is the content of the application's latest popup window, the one the options
        // icon just opened.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        // The item click passes the visible child at position, the position itself and an id equal
        // to it.
        menu.performItemClick(menu.getChildAt(position), position, position);
        idle(Duration.ZERO);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Title, artist and total time of the panel, then the descriptions of its two play buttons. */
    private List<String> panel() {
        // Idling first lets pending event updates reach the panel's views.
        idle(Duration.ZERO);
        return Arrays.asList(text(R.id.txt_playesongname), text(R.id.txt_songartistname),
                text(R.id.slidepanel_time_total),
                main.findViewById(R.id.bottombar_play).getContentDescription().toString(),
                main.findViewById(R.id.btn_play).getContentDescription().toString());
    }

    /** The text of view id in each child of list, or of each child itself for id 0. */
    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // For id 0 the child itself has to be a TextView, as each tab is.
            View child = id == 0 ? list.getChildAt(i) : list.getChildAt(i).findViewById(id);
            texts.add(((TextView) child).getText().toString());
        }
        return texts;
    }

    /**
     * With media access denied the grids get no cursor and query again each second.
     * Once the user has left, no retry stays pending and none answers a grid without its activity.
     */
    @Test
    public void gridsLeftWhileQueryingNeitherCrashNorQueryOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // DeniedMediaProvider takes the media authority, so every query the grids make returns
        // null.
        Robolectric.setupContentProvider(DeniedMediaProvider.class, "media");
        ActivityController<VPMainActivity> screen = Robolectric.buildActivity(VPMainActivity.class).setup();
        main = screen.get();
        idle(Duration.ZERO);
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
        View music = drawer.getChildAt(1);
        touch(drawer, music.getX() + music.getWidth() / 2f, music.getY() + music.getHeight() / 2f);
        player = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // Selecting tab 2 builds the album, artist and genre grids, and the queries of all three
        // fail.
        tab(2);
        // The activity is taken down to destroy while the grids are still waiting to retry.
        screen.pause().stop().destroy();
        for (Object grid : new Object[] {player.albumStore, player.artistStore, player.genreStore}) {
            // Message 0 on each grid's handler is its pending retry; none may remain after the
            // activity is gone.
            assertFalse(((Handler) ReflectionHelpers.getField(grid, "handler")).hasMessages(0));
        }
        // Three seconds cover three retry periods, and the test passes if nothing throws within
        // them.
        idle(Duration.ofSeconds(3));
    }

    /** Media access denied: every query yields no cursor. */
    public static class DeniedMediaProvider extends TestMediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }
    }
}

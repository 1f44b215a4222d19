/*
 * Checks that MostPlayStore counts repeated saves of one song and that getTopPlayed returns at
 * most 20 rows, the most played first. Twenty-one songs are each saved twice, then the last one
 * once more, so song 21 alone reaches a count of 3.
 */
package brivador.videoplayer.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import brivador.videoplayer.model.Song;

/** The most-played list over the MostPlay table. */
@RunWith(RobolectricTestRunner.class)
public class MostPlayStoreTest {

    @Test
    public void topPlayedKeepsTheMostPlayedSongsFirst() {
        // Fresh singletons: statics outlive a test here, where a device starts a new process.
        ReflectionHelpers.setStaticField(MostPlayStore.class, "instance", null);
        // Both statics are cleared before getInstance, so it builds a new store and helper over
        // this test's application.
        ReflectionHelpers.setStaticField(MostPlayStore.class, "databaseHelper", null);
        MostPlayStore store = MostPlayStore.getInstance(RuntimeEnvironment.getApplication());
        Song last = null;
        for (int id = 1; id <= 21; id++) {
            last = new Song(id, 1, "Ann", "Song " + id, id + ".mp3", "1000", "/sdcard/Music/" + id + ".mp3");
            store.save(last);
            store.save(last);
            SystemClock.sleep(10);
        }
        store.save(last); // the song first played last is played a third time

        Cursor top = store.getTopPlayed();
        // Twenty-one songs were saved but twenty rows come back, so the result is capped at 20.
        assertEquals(20, top.getCount());
        top.moveToFirst();
        // Song 21 has 3 plays and every other song 2, so it must lead however ties among the rest
        // are ordered.
        assertEquals(21, top.getInt(top.getColumnIndex("_id")));
        assertEquals(3, top.getInt(top.getColumnIndex("playcount")));
        top.close();
    }
}

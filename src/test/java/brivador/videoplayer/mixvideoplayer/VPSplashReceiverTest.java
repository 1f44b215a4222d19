/*
 * Starts the splash twice, destroying the first in between, as when the launcher reopens a running
 * app, then checks that every player action reaches exactly one MusicPlayerReceiver, that its
 * registration carries RECEIVER_NOT_EXPORTED, and that a play broadcast is delivered. The system
 * property turns on Robolectric's check of receiver export flags for each test and is cleared
 * afterwards.
 */
package brivador.videoplayer.mixvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import brivador.videoplayer.manager.MusicPlayerReceiver;

/**
 * The splash registers the player's broadcast receiver (MusicPlayerReceiver). What the receiver
 * does belongs to the music playback tests; here: it is registered, and the player's broadcasts
 * reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class VPSplashReceiverTest {

    private static final String VALIDATE_EXPORT_FLAGS = "robolectric.validateReceiverExportFlags";

    /**
     * Actions the receiver must answer: the media button, audio becoming noisy, and the player's
     * own controls.
     */
    private static final String[] ACTIONS = {
            Intent.ACTION_MEDIA_BUTTON, AudioManager.ACTION_AUDIO_BECOMING_NOISY,
            MusicPlayerReceiver.ACTION_PREVIOUS, MusicPlayerReceiver.ACTION_PLAY,
            MusicPlayerReceiver.ACTION_NEXT, MusicPlayerReceiver.ACTION_PAUSE,
            MusicPlayerReceiver.ACTION_CLOSE };

    /**
     * The manifest targets API 34, where Android refuses a receiver for the app's own broadcasts
     * that says neither RECEIVER_EXPORTED nor RECEIVER_NOT_EXPORTED (SecurityException). Robolectric
     * checks that only when asked to.
     */
    @Before
    public void checkExportFlagsAsAndroid14Does() {
        System.setProperty(VALIDATE_EXPORT_FLAGS, "true");
    }

    @After
    public void stopCheckingExportFlags() {
        // Cleared so the check does not carry over to other test classes run in the same JVM.
        System.clearProperty(VALIDATE_EXPORT_FLAGS);
    }

    @Test
    public void playerBroadcastsReachOneReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<VPSplashActivity> first =
                Robolectric.buildActivity(VPSplashActivity.class).setup();
        // Robolectric unregisters nothing on destroy, so if each splash registered its own
        // receiver the count below would be two.
        first.pause().stop().destroy();
        // The launcher opens the app again while its process still runs.
        Robolectric.buildActivity(VPSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        for (String action : ACTIONS) {
            List<BroadcastReceiver> receivers =
                    shadowOf(app).getReceiversForIntent(new Intent(action));
            // Exactly one receiver per action shows the second splash added none.
            assertEquals(action, 1, receivers.size());
            assertTrue(action, receivers.get(0) instanceof MusicPlayerReceiver);
        }
        // Not exported: the app's own and the system's broadcasts only. (That it is registered on
        // the application, not on the short-lived splash, Robolectric cannot show: it gives the
        // application and its activities one base context and unregisters nothing on destroy.)
        for (ShadowApplication.Wrapper registration : shadowOf(app).getRegisteredReceivers()) {
            if (registration.broadcastReceiver instanceof MusicPlayerReceiver) {
                // Masks out the two export flags: the exported flag must be clear and the
                // not-exported flag set.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, registration.flags
                        & (Context.RECEIVER_EXPORTED | Context.RECEIVER_NOT_EXPORTED));
            }
        }
        // Delivered without error; with no current song the receiver ignores it.
        app.sendBroadcast(new Intent(MusicPlayerReceiver.ACTION_PLAY));
        // Idling delivers the broadcast, so an exception in the receiver fails the test here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

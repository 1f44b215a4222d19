/*
 * Checks VPSplashActivity's start: with storage permission granted it opens VPMainActivity after a
 * 3 s delay and finishes; without it, it asks for permission, and on refusal shows a toast and
 * finishes without going on. A recreated splash must open the main screen only once, and back
 * before the delay must cancel the start. Time is advanced on the main looper with idleFor, so the
 * delay passes without waiting.
 */
package brivador.videoplayer.mixvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VPSplashActivityTest {

    @Test
    public void grantedPermissionOpensMainScreenOnVideos() {
        // Granted before the splash is built, so it never asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VPSplashActivity splash = Robolectric.buildActivity(VPSplashActivity.class).setup().get();
        // 2900 ms is just short of the delay, so nothing has started yet; peekNextStartedActivity
        // leaves the intent queued for the read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The last 100 ms reach 3000 ms, when the main screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VPMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Builds the main screen from the intent the splash sent, to check the section it shows
        // first.
        VPMainActivity main = Robolectric.buildActivity(VPMainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof VideosFragment);
        assertEquals("Videos", main.getSupportActionBar().getTitle());
    }

    @Test
    public void refusedPermissionToastsAndCloses() {
        VPSplashActivity splash = Robolectric.buildActivity(VPSplashActivity.class).setup().get();
        // Without a grant the splash requests permissions, which Robolectric records as a started
        // activity with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(splash).getNextStartedActivity().getAction());
        // Delivers a result as if both permissions were refused; 201 is the request code, and the
        // permission names stay null.
        splash.onRequestPermissionsResult(201, new String[2],
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Five seconds, past the delay, prove nothing starts after a refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void rotatedSplashOpensTheMainScreenOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // recreate destroys the first splash and builds a second, so both could schedule a start.
        Robolectric.buildActivity(VPSplashActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Read from the application, which records the starts of both splash instances.
        ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(VPMainActivity.class.getName(),
                started.getNextStartedActivity().getComponent().getClassName());
        // A second intent here would mean the main screen opened twice.
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void backOnSplashCancelsNavigation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VPSplashActivity splash = Robolectric.buildActivity(VPSplashActivity.class).setup().get();
        // Back comes before the 3 s delay ends.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

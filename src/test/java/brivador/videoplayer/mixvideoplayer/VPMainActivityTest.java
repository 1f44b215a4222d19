/*
 * Drives VPMainActivity through its navigation drawer and its back handling. Each test starts the
 * screen on a new TestMediaProvider with the Videos section shown, and the static panel flags of
 * the Music and Directory sections are reset before and after every test. Drawer rows are tapped
 * with down and up touch events sent to the RecyclerView, and the drawer's closing slide is
 * stepped by hand, so a test follows the same path as a finger: row tap, fragment swap in
 * container_body, title change, drawer close.
 */
package brivador.videoplayer.mixvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import brivador.navigationdrawer.PlayerFragment;
import brivador.navigationdrawer.PrivacyPolicyFragment;
import brivador.navigationdrawer.StorageBrowserFragment;
import brivador.testing.TestMediaProvider;
import brivador.videoplayer.slidinguppanelhelper.PanelState;

/**
 * The main screen: choosing a section from the drawer, and the exit dialog on back.
 */
@RunWith(RobolectricTestRunner.class)
public class VPMainActivityTest {

    /**
     * Built anew in startMainScreen for every test.
     */
    private VPMainActivity main;
    private DrawerLayout drawerLayout;
    /** The drawer fragment's root view, the row list, takes the fragment's id. */
    private RecyclerView drawerList;

    /** Back handling reads these static flags, which survive from one test to the next. */
    @After
    public void resetStaticSectionState() {
        PlayerFragment.sPanelActive = false;
        StorageBrowserFragment.isActive = false;
        // Emptied so the Directory section starts with no positions kept from an earlier test.
        StorageBrowserFragment.savedPositions.clear();
    }

    @Before
    public void startMainScreen() {
        // Runs before the activity is built, so its onCreate and first section already see the
        // flags cleared.
        resetStaticSectionState();
        // The Music section queries MediaStore.
        TestMediaProvider.register();
        // setup takes the activity through create, start, resume and visible, so the drawer list
        // has children once the looper idles.
        main = Robolectric.buildActivity(VPMainActivity.class).setup().get();
        idle();
        drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawerList = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down and lifted on the middle of the row, as the drawer list receives it. */
    private void tapRow(int position) {
        View row = drawerList.getChildAt(position);
        // The row's middle in the list's own coordinates, since getLeft and getTop are relative to
        // the parent that receives the events.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share one down time; the up follows 50 ms later, short enough to count as a
        // tap.
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0);
        drawerList.dispatchTouchEvent(down);
        drawerList.dispatchTouchEvent(up);
        // MotionEvent.obtain takes events from a pool; recycle hands them back once dispatched.
        down.recycle();
        up.recycle();
    }

    /**
     * Lets the drawer's slide run to its end. The slide moves forward in computeScroll, which a
     * drawing pass calls; Robolectric draws nothing, so the test calls it frame by frame.
     */
    private void runDrawerSlide() {
        // Sixty frames of 16 ms give about one second of animation, each followed by the
        // computeScroll a drawing pass would make.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    private Fragment shownSection() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private void assertRowOpens(int position, Class<?> section, String title) {
        // false opens the drawer without animation, so it is open and its rows are laid out at
        // once.
        drawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(title, ((TextView) drawerList.getChildAt(position).findViewById(R.id.title))
                .getText().toString());
        // Kept to prove the tap replaced the fragment rather than leaving the old one in place.
        Fragment before = shownSection();

        tapRow(position);
        idle();

        Fragment shown = shownSection();
        // isInstance lets each row name its section's class; the message shows what was found
        // instead.
        assertTrue("row " + position + " shows " + shown, section.isInstance(shown));
        assertNotSame(before, shown);
        assertEquals(title, main.getSupportActionBar().getTitle());
        // The drawer closes with an animation after the tap, so the check waits until the slide
        // has run to its end.
        runDrawerSlide();
        assertFalse("row " + position + " closes the drawer",
                drawerLayout.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void tappingADrawerRowShowsThatSectionAndClosesTheDrawer() {
        assertEquals(4, drawerList.getChildCount());
        assertTrue(shownSection() instanceof VideosFragment);

        // Rows are visited from last to first, so each tap leaves the section the previous tap
        // opened, ending back on Videos.
        assertRowOpens(3, PrivacyPolicyFragment.class, "Privacy Policy");
        assertRowOpens(2, StorageBrowserFragment.class, "Directory");
        assertRowOpens(1, PlayerFragment.class, "Music");
        assertRowOpens(0, VideosFragment.class, "Videos");
    }

    @Test
    public void backAsksBeforeExitingAndCancelDismisses() {
        // Counted rather than taken as zero, since ShadowDialog's list can hold dialogs shown
        // earlier.
        int dialogsBefore = ShadowDialog.getShownDialogs().size();
        main.onBackPressed();
        idle();

        assertEquals(dialogsBefore + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Are you sure you want to exit?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The negative button cancels: the dialog closes and the screen stays on Videos with its
        // title.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        assertTrue(shownSection() instanceof VideosFragment);
        assertEquals("Videos", main.getSupportActionBar().getTitle());
        // Back again asks again.
        main.onBackPressed();
        idle();
        // A second back builds a new dialog instead of showing the old one again.
        assertNotSame(exit, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The Music and Directory sections keep their panel state in static flags, which stay set when
     * the drawer swaps the section out with its panel expanded.
     */
    @Test
    public void backOnVideosAsksToExitAfterLeavingAnExpandedPanel() {
        // onItemClick switches to Music directly, as a tap on row 1 would, without opening the
        // drawer.
        main.onItemClick(null, 1);
        idle();
        int dialogsBefore = ShadowDialog.getShownDialogs().size();
        // slidingPanel is a static field, reached here without a fragment instance.
        PlayerFragment.slidingPanel.setPanelState(PanelState.EXPANDED);
        // In its own section, back collapses the panel.
        main.onBackPressed();
        // Back in Music collapses the panel: the flag clears and no exit dialog appears.
        assertFalse(PlayerFragment.sPanelActive);
        assertEquals(dialogsBefore, ShadowDialog.getShownDialogs().size());
        // Expanded again and left that way while the section is swapped out.
        PlayerFragment.slidingPanel.setPanelState(PanelState.EXPANDED);
        main.onItemClick(null, 2);
        idle();
        StorageBrowserFragment.slidingPanel.setPanelState(PanelState.EXPANDED);
        // Videos is reached with both the Music and Directory panels left expanded, so their
        // static flags still hold.
        tapRowAfterOpening(0);
        assertTrue(shownSection() instanceof VideosFragment);

        // On Videos back must ask to exit despite those flags.
        main.onBackPressed();
        idle();

        assertEquals(dialogsBefore + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("Are you sure you want to exit?", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());
    }

    private void tapRowAfterOpening(int position) {
        drawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        tapRow(position);
        idle();
    }
}

/*
 * Runs as a JUnit test under Robolectric with native graphics, so the final draw produces real
 * pixels. It finds the launcher activity through the package manager instead of naming it, moves
 * the main looper forward three seconds, and then builds whatever activity the splash started,
 * from the intent it recorded. Each step uses the result of the one before, so the order of the
 * calls matters.
 */
package brivador;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import brivador.videoplayer.mixvideoplayer.R;

/**
 * The start command (see README): starts the app under Robolectric as Android does, from the
 * manifest's application and launcher activity, grants the storage permission, lets the splash
 * run out, then prints the main screen's title and drawer labels and saves target/start.png.
 * It is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so permission checks made during creation already
        // see them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first match; get(0) throws if the manifest declares no launcher activity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> splashClass = Class.forName(launcher.activityInfo.name)
                .asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, as a real launch would.
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        // Advances the paused main looper's clock by 3 seconds and runs the delayed messages that
        // fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Reads the intent the splash passed to startActivity; Robolectric records it instead of
        // launching anything.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Runs messages posted during main's setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes main is an AppCompatActivity with a support action bar; otherwise this line
        // throws.
        System.out.println("Title: " + ((AppCompatActivity) main).getSupportActionBar().getTitle());
        // The drawer fragment's root view, the row list, takes the fragment's id.
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.fragment_navigation_drawer);
        // Only rows the RecyclerView has laid out are its children, so rows beyond the screen are
        // not printed.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView label = (TextView) drawer.getChildAt(i).findViewById(R.id.title);
            System.out.println("Drawer: " + label.getText());
        }

        View root = main.getWindow().getDecorView();
        // createBitmap throws if either size is 0, so this relies on setup() having laid out the
        // decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolved against the working directory; FileOutputStream throws if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/start.png");
    }
}

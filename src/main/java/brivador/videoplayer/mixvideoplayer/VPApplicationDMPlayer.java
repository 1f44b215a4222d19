package brivador.videoplayer.mixvideoplayer;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import brivador.videoplayer.manager.MusicPlayerReceiver;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.database.DatabaseHelper;

import java.util.ArrayList;

/**
 * Application subclass that fills the static fields below once in onCreate. Static readers see
 * null or default values until then.
 */
public class VPApplicationDMPlayer extends Application{

    public static Context appContext = null;
    public static volatile Handler mainHandler = null;

    public static Point screenSize = new Point();
    public static float screenDensity = 1.0f;

    public DatabaseHelper dbHelper;

    public ArrayList<Song> entries = new ArrayList<Song>();

    /** Set by the first registerPlayerReceiver call; it stays registered while the app runs. */
    private MusicPlayerReceiver playerReceiver;

    /**
     * Registers the player's receiver once per process, on the application, so that it outlives
     * the splash that asks for it and each broadcast reaches one receiver. Only the app and the
     * system send these broadcasts, so from API 33 it is not exported: from API 34 Android refuses
     * a receiver of the app's own actions without that flag.
     */
    public void registerPlayerReceiver(MusicPlayerReceiver receiver, IntentFilter filter) {
        if (playerReceiver != null) {
            return;
        }
        playerReceiver = receiver;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
        // Bound to the main looper, so work posted here from any thread runs on the UI thread.
        mainHandler = new Handler(appContext.getMainLooper());

        // The database comes first. getWritableDatabase creates or upgrades the file before
        // openDatabase runs. A failure is only logged, and startup goes on.
        initDatabase();
        initScreenSize();
        screenDensity = appContext.getResources().getDisplayMetrics().density;

        initImageLoader(appContext);

    }

    /**
     * Needs appContext set, so it only works after onCreate. If anything throws, screenSize keeps
     * its earlier value, which is 0x0 on first use.
     */
    public static void initScreenSize(){
        try {
            WindowManager manager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    // Display.getSize appeared in API 13, so older versions read width and height
                    // separately.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                        screenSize.set(display.getWidth(), display.getHeight());
                    } else {
                        display.getSize(screenSize);
                    }
                }
            }
        }catch (Exception e){

        }
    }

    // Builds the configuration for the global image loader and initialises it
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder( context);

		config.threadPriority( 3 );
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator( new Md5FileNameGenerator() );
		config.diskCacheSize( 50 * 1024 * 1024 );
		config.tasksProcessingOrder( QueueProcessingType.LIFO );
		config.writeDebugLogs();

		ImageLoader.getInstance().init( config.build() );
    }

    private void initDatabase() {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(this);
        }
        try {
            dbHelper.getWritableDatabase();
            dbHelper.openDatabase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}

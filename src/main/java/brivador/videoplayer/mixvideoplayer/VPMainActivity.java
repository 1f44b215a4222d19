/*
 * Hosts the app's sections in one container and switches between them from a navigation drawer.
 * Drawer taps reach onItemClick, which passes the position to showSection; that method swaps in a
 * new fragment, sets the toolbar title and records the section name in currentSection.
 * onBackPressed reads that name together with static flags held by the section fragments to decide
 * whether back collapses a panel, moves up a folder, reloads the videos list or asks to exit.
 * onCreate also loads the banner and interstitial ads, sets the playback database path and, from
 * API 23, asks for the Modify System Settings permission when it is missing.
 */
package brivador.videoplayer.mixvideoplayer;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import brivador.navigationdrawer.FragmentDrawer;
import brivador.navigationdrawer.ItemClickListener;
import brivador.navigationdrawer.PlayerFragment;
import brivador.navigationdrawer.PrivacyPolicyFragment;
import brivador.navigationdrawer.StorageBrowserFragment;
import brivador.videoplayer.playback.PlaybackState;
import brivador.videoplayer.slidinguppanelhelper.PanelState;

import com.google.android.gms.ads.AdView;

public class VPMainActivity extends android.support.v7.app.AppCompatActivity implements ItemClickListener{

    private static String TAG = VPMainActivity.class.getSimpleName();
    private Toolbar toolbar;
	/**
	 * Assigned in onCreate and never cleared in this class, so it keeps pointing at the latest
	 * created activity.
	 */
	public static VPMainActivity instance;
    private FragmentDrawer drawerFragment;
	AdManager adManager;
	/**
	 * Written by showSection for positions 0 to 2 only and read by onBackPressed; it starts as
	 * "video" to match the section that onCreate shows first.
	 */
	String currentSection ="video";

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

		AdView adview = (AdView) findViewById(R.id.adView);
		adManager = new AdManager();
		adManager.loadBanner(adview);

		RelativeLayout adcontentlayout = (RelativeLayout) findViewById(R.id.adcontent);
		adManager.addFacebookBanner(getApplicationContext(), adcontentlayout, true);
		adManager.loadFacebookInterstitial(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
		instance = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Set before the first section fragment is created, so code that reads
        // PlaybackState.databasePath sees this location under the app's folder in external
        // storage.
        PlaybackState.databasePath = android.os.Environment.getExternalStorageDirectory()+ "/Android/data/" + getPackageName()  + "/db_vid_player.db";

        drawerFragment = (FragmentDrawer) getSupportFragmentManager().
        	findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, 
        	(DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        // Routes drawer item taps to onItemClick, so a drawer position maps directly to a case in
        // showSection.
        drawerFragment.setCallback(this);
        
        // Shows the videos section at start, which agrees with the initial value of
        // currentSection.
        showSection(0);

        boolean right;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // canWrite is checked on every onCreate, so the dialog appears again each time the
            // activity is created without the permission.
            right = Settings.System.canWrite(getApplicationContext());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!right) {
                    showPermissionDialog();
                }
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.action_equalizer) {

            Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
            // resolveActivity returns null when no installed app handles the audio effect panel;
            // the toast path avoids an ActivityNotFoundException from startActivityForResult.
            if (( intent.resolveActivity(getPackageManager())) != null)
            { startActivityForResult(intent, 101); }
            else
            {
                Toast.makeText(getApplicationContext(), "Equalizer not supported", Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Each call builds a new fragment instead of reusing one. For example, position 2 creates a
     * StorageBrowserFragment, sets currentSection to "directory" and uses the title_messages
     * string as the heading. Position 3 leaves currentSection as it was.
     */
    private void showSection(int pos){
    	android.support.v4.app.Fragment f = null;
    	String heading = getString(R.string.app_name); 
    	switch (pos) {
		case 0:
        currentSection  ="video";
        f = new VideosFragment();
        heading = getString(R.string.title_home);
			break;

		case 1:
        currentSection  ="audio";
        f = new PlayerFragment();
        heading = getString(R.string.title_friends);
			break;
		case 2:
        currentSection  ="directory";
        f = new StorageBrowserFragment();
        heading = getString(R.string.title_messages);
			break;

		case 3:
        f = new PrivacyPolicyFragment();
        heading = getString(R.string.nav_item_privacy);
			break;

		default:
			break;
		}
    	
    	// A position outside 0 to 3 leaves f null, so the container and the title stay unchanged.
    	if(f != null){
    		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    		// replace removes whatever fragment is in the container; the commit runs
    		// asynchronously, after this method returns.
    		ft.replace(R.id.container_body, f);
            ft.commit();
    		getSupportActionBar().setTitle(heading);
    	}
    }
    
    @Override
    public void onItemClick(View v, int position) {
    	showSection(position);
    }

    private void showPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder adb = new android.support.v7.app.AlertDialog.Builder(this);

        adb.setTitle("Permission");
        adb.setMessage(getResources().getString(R.string.app_name)+
                " app. need a Modify System Settings permission without permission app. will not work. \n\n"+"\"Settings -> Modify System Settings -> "+ getResources().getString(R.string.app_name)+"\"");

        // Not cancelable, so back or an outside touch cannot close it: the user must press one of
        // the two buttons.
        adb.setCancelable(false);
        adb.setPositiveButton("PERMIT", new OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(DialogInterface d, int id) {
                // The package URI opens the system's write settings screen for this app instead of
                // the general list.
                startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())));
            }
        });
        adb.setNegativeButton("CANCEL", new OnClickListener() {
            public void onClick(DialogInterface d, int id) {
                d.dismiss();
            }
        });
        adb.create().show();
    }

	private void showExitDialog() {
		// The dialog is created first so the negative button's listener can refer to it.
		final android.support.v7.app.AlertDialog exitDialog = new android.support.v7.app.AlertDialog.Builder(this, 5).create();
		exitDialog.setMessage("Are you sure you want to exit?");
		exitDialog.setCancelable(true);
		exitDialog.setCanceledOnTouchOutside(true);
		exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Ends the whole process at once rather than finishing the activity, so anything
				// else running in this process stops too.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				exitDialog.dismiss();

			}
		});
		// Cancelling by back or by a touch outside only closes the dialog; nothing else happens.
		exitDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});
		exitDialog.show();
	}
    /**
     * Checks run in priority order. Leave video view mode 2, then collapse the player panel, then
     * collapse the storage panel, then walk up the directory back stack. Only when none of these
     * apply does the exit dialog appear. A panel counts only in its own section: the panel flags
     * are static and stay set when the drawer swaps a section out with its panel expanded.
     */
    @Override
    public void onBackPressed() {
        // Replacing the section with a new VideosFragment is how back leaves album mode in the
        // videos section.
        if(currentSection.equals("video")&&VideosFragment.viewMode==VideosFragment.MODE_ALBUM){
            showSection(0);
        }else if (currentSection.equals("audio") && PlayerFragment.sPanelActive) {
            // In the audio section, back first collapses the player's sliding panel when
            // PlayerFragment reports it as active.
            PlayerFragment.slidingPanel.setPanelState(PanelState.COLLAPSED);
        }else if(currentSection.equals("directory") && StorageBrowserFragment.isActive){
            StorageBrowserFragment.slidingPanel.setPanelState(PanelState.COLLAPSED);
        }else if(currentSection.equals("directory")){
            if (StorageBrowserFragment.savedPositions.size() > 0) {
                // Goes up one level per back press until savedPositions is empty. The next press then
                // asks to exit.
                StorageBrowserFragment.navigateUp();
            }

            else showExitDialog();
        }else{
        	
        	// Reached in every section not handled above, such as audio with its panel collapsed.
        	showExitDialog();

        }
    }
}

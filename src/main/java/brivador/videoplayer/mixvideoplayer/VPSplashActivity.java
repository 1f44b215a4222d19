/*
 * Shows a splash screen for three seconds, then runs a SplashNavigateRunnable built with this
 * activity. Creation first hands a MusicPlayerReceiver and its action filter to the application
 * object. The timer starts only once both storage permissions are held, either straight from
 * onCreate or from the permission result callback. A refusal shows a toast and closes the screen.
 * Back presses and destruction remove the pending runnable.
 */
package brivador.videoplayer.mixvideoplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import brivador.videoplayer.manager.MusicPlayerReceiver;

public class VPSplashActivity extends android.support.v7.app.AppCompatActivity {

	Handler handler = new Handler();
	/**
	 * One shared instance is both posted and removed, so removeCallbacks matches exactly the task
	 * that was queued.
	 */
	Runnable splashTimeoutTask = new SplashNavigateRunnable(this);

	public void startDelayedNavigation() {
		int splashTimeout = 3000;
		// Each call queues another post, so this must run once per instance: from onCreate or from
		// the permission result, never both.
		handler.postDelayed(splashTimeoutTask, splashTimeout);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	boolean checkStoragePermissions() {
		int permissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		boolean writeExternalStorageDenied = permissionCheck != PackageManager.PERMISSION_GRANTED;
		int permissionReadCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		boolean readExternalStorageDenied = permissionReadCheck != PackageManager.PERMISSION_GRANTED;
		// Below Android 6.0 the check results are ignored and the method returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& (writeExternalStorageDenied || readExternalStorageDenied)) {
			String[] perms = {
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE };
			// Must equal the case label in onRequestPermissionsResult, or the result is never
			// handled.
			int permsRequestCode = 201;
			ActivityCompat.requestPermissions(this, perms, permsRequestCode);
			// False keeps onCreate from starting the timer while the permission dialog is pending.
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		try {
			// Leaving by back cancels the queued navigation before the activity finishes.
			handler.removeCallbacks(splashTimeoutTask);
		} catch (Exception e) {
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		getSupportActionBar().hide();
		final MusicPlayerReceiver receiver = new MusicPlayerReceiver();
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_BUTTON);
		filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		filter.addAction("musicplayer.previous");
		filter.addAction("musicplayer.play");
		filter.addAction("musicplayer.next");
		filter.addAction("musicplayer.pause");
		filter.addAction("musicplayer.close");
		((VPApplicationDMPlayer) getApplication()).registerPlayerReceiver(receiver, filter);

		if (checkStoragePermissions()) {
			startDelayedNavigation();
		}
	}

	@Override
	protected void onDestroy() {
		// A splash destroyed by a configuration change leaves navigation to its new instance.
		handler.removeCallbacks(splashTimeoutTask);
		super.onDestroy();
	}

	@Override
	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 201: {
			// Results follow the perms array order, index 0 write and index 1 read; for example,
			// GRANTED plus DENIED goes to the toast branch and finishes.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				startDelayedNavigation();
			} else {
				Toast.makeText(this, "Premission not granted",
						Toast.LENGTH_SHORT).show();
				finish();
			}
			return;
		}
		}
	}
}

/*
 * Full-screen video player that plays items from PlaybackState.playlist in a VlcVideoView. It
 * drives an overlay of controls, a volume bar, a playback-speed dialog and a numeric keypad
 * dialog. onCreate wires the views through initViews and loads the item at
 * PlaybackState.currentIndex. It then posts delayed tasks that seek and play, tick the progress
 * display and act on the overlay. Every button and keypad key goes to the single onClick switch:
 * the keypad fills inputEditText, and OK reads those digits as a sleep timer or a jump target,
 * depending on pendingAction. PlaybackState's static fields carry the item index and the saved
 * position, and onStop, onBackPressed, onCreate and onResume read or write them.
 */
package brivador.videoplayer.mixvideoplayer;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import brivador.videoplayer.playback.PlaybackState;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.dhleong.vlcvideoview.VlcVideoView;

/**
 * The activity itself is the click listener for every button and keypad key wired in initViews.
 */
@SuppressWarnings("deprecation")
public class VPVideoPlay extends Activity implements View.OnClickListener,
		VlcVideoView.OnCompletionListener {

	TextView videoNameText, currentTimeText, totalTimeText;
	VlcVideoView videoView;
	AudioManager audioManager;
	SeekBar progressSeekBar, volumeSeekBar, speedSeekBar;
	Dialog moreDialog, subDialog, speedDialog;
	/**
	 * paused matches the play button's icon and is changed only by btnplay and onPause. locked is
	 * changed only by btnlock. audioDelayOn is toggled from the more dialog; when set, onPause
	 * does not pause and onResume reloads the item.
	 */
	boolean paused, locked, audioDelayOn;
	RelativeLayout rootLayout;
	FrameLayout operationLayout;
	ImageButton volumeButton, prevButton, lockButton, playButton, moreButton,
			nextButton, sleepButton, speedButton, playAudioButton,
			audioDelayButton, jumpToButton;
	TextView speedText;
	EditText inputEditText;
	ImageView dialogIcon;
	TextView dialogTitleText, dialogTimeText;
	/**
	 * Holds "sleep" or "jump". It is set just before subDialog opens, and the OK key reads it to
	 * choose how the digits are parsed.
	 */
	String pendingAction;

	/**
	 * Keypad keys inside subDialog. The digit keys append to inputEditText, while cancel, delete
	 * and ok clear it, shorten it or submit it.
	 */
	TextView oneText, twoText, threeText, fourText, fiveText, sixText,
			sevenText, eightText, nineText, twoZeroText, zeroText, thirtyText,
			cancelText, deleteText, okText;

	/**
	 * Read from the current configuration each time the lock engages, to choose which fixed
	 * orientation to request.
	 */
	int orientation;
	AdManager adHelper;
	int seekPosition = 0;

	/**
	 * Some methods swap in a fresh Handler. removeCallbacks only reaches runnables posted through
	 * that same instance. hideRunnable holds the overlay's pending hide task, volumeHideRunnable
	 * the volume bar's, and sleepRunnable the sleep timer's finish task.
	 */
	Handler handler = new Handler(), volumeHandler = new Handler(), sleepHandler = new Handler();// progress
																	// bar
																	// updater
																	// handler
	Runnable hideRunnable, volumeHideRunnable, sleepRunnable,
			progressRunnable = new ProgressUpdateRunnable(this);

	/**
	 * Formats with two decimals and a trailing x. Locale.US keeps a dot as the decimal separator,
	 * so 1.5f gives "1.50x" whatever the device locale.
	 */
	public static String formatSpeed(float speed) {
		return String.format(Locale.US, "%.2fx", speed);
	}

	/**
	 * Shared buffer and formatter for formatTime. Both are created in onCreate, so formatTime
	 * cannot run before that point.
	 */
	StringBuilder formatBuilder;
	Formatter formatter;

	/**
	 * Splits milliseconds into whole hours, minutes and seconds and drops the leftover
	 * milliseconds. For example, 3,725,000 ms is 3725 s, which gives "1:02:05". 125,000 ms has
	 * zero hours, so the short form "02:05" is used.
	 */
	String formatTime(long timeMs) {
		long totalSeconds = timeMs / 1000;
		long seconds = totalSeconds % 60;
		long minutes = (totalSeconds / 60) % 60;
		long hours = totalSeconds / 3600;
		// formatter appends to formatBuilder, so clearing the buffer first keeps earlier results
		// out of the returned string.
		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes,
				seconds).toString() : formatter.format("%02d:%02d", minutes,
				seconds).toString();
	}

	/**
	 * Posts through whichever Handler the handler field holds at the moment of the call.
	 */
	final void scheduleProgressUpdate() {
		handler.postDelayed(progressRunnable, 100);
	}

	/**
	 * Looks up every view by ID and makes the activity the click listener. Each dialog's child
	 * views can only be found after that dialog's setContentView, so the order within each block
	 * matters. This must run after the activity's own setContentView, as onCreate does.
	 */
	@SuppressLint("NewApi")
	public void initViews() {

		// wire views
		videoView = (VlcVideoView) findViewById(R.id.vv);
		rootLayout = (RelativeLayout) findViewById(R.id.rlroot);
		operationLayout = (FrameLayout) findViewById(R.id.floperation);
		volumeButton = (ImageButton) findViewById(R.id.btnvolume);
		prevButton = (ImageButton) findViewById(R.id.btnprev);
		lockButton = (ImageButton) findViewById(R.id.btnlock);
		playButton = (ImageButton) findViewById(R.id.btnplay);
		moreButton = (ImageButton) findViewById(R.id.btnmore);
		nextButton = (ImageButton) findViewById(R.id.btnnext);
		currentTimeText = (TextView) findViewById(R.id.tvcurrentTime);
		videoNameText = (TextView) findViewById(R.id.tvVideoName);
		totalTimeText = (TextView) findViewById(R.id.tvtotalTime);
		progressSeekBar = (SeekBar) findViewById(R.id.seekBar);
		volumeSeekBar = (SeekBar) findViewById(R.id.seekVolume);
		moreDialog = new Dialog(this);
		subDialog = new Dialog(this);
		speedDialog = new Dialog(this);
		moreDialog.setContentView(R.layout.dialog_more);
		sleepButton = (ImageButton) moreDialog.findViewById(R.id.btnsleep);
		speedButton = (ImageButton) moreDialog.findViewById(R.id.btnspeed);
		playAudioButton = (ImageButton) moreDialog
				.findViewById(R.id.btnplayaudio);
		audioDelayButton = (ImageButton) moreDialog
				.findViewById(R.id.btnaudiodelay);
		jumpToButton = (ImageButton) moreDialog.findViewById(R.id.btnjumpto);

		subDialog.setContentView(R.layout.dialog_sub_more);
		inputEditText = (EditText) subDialog.findViewById(R.id.et);
		dialogIcon = (ImageView) subDialog.findViewById(R.id.iv_subicon);
		dialogTitleText = (TextView) subDialog.findViewById(R.id.tv_subname);
		dialogTimeText = (TextView) subDialog.findViewById(R.id.tv_time);

		oneText = (TextView) subDialog.findViewById(R.id.tv_one);
		twoText = (TextView) subDialog.findViewById(R.id.tv_two);
		threeText = (TextView) subDialog.findViewById(R.id.tv_three);
		fourText = (TextView) subDialog.findViewById(R.id.tv_four);
		fiveText = (TextView) subDialog.findViewById(R.id.tv_five);
		sixText = (TextView) subDialog.findViewById(R.id.tv_six);
		sevenText = (TextView) subDialog.findViewById(R.id.tv_seven);
		eightText = (TextView) subDialog.findViewById(R.id.tv_eight);
		nineText = (TextView) subDialog.findViewById(R.id.tv_nine);
		twoZeroText = (TextView) subDialog.findViewById(R.id.tv_twozero);
		zeroText = (TextView) subDialog.findViewById(R.id.tv_zero);
		thirtyText = (TextView) subDialog.findViewById(R.id.tv_thirty);
		cancelText = (TextView) subDialog.findViewById(R.id.tv_cancel);
		deleteText = (TextView) subDialog.findViewById(R.id.tv_delete);
		okText = (TextView) subDialog.findViewById(R.id.tv_ok);

		speedDialog.setContentView(R.layout.dialog_playspeed);
		speedText = (TextView) speedDialog.findViewById(R.id.tvrate);
		speedSeekBar = (SeekBar) speedDialog.findViewById(R.id.seekSpeed);

		// wire click listeners
		prevButton.setOnClickListener(this);
		lockButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		volumeButton.setOnClickListener(this);
		sleepButton.setOnClickListener(this);
		speedButton.setOnClickListener(this);
		playAudioButton.setOnClickListener(this);
		audioDelayButton.setOnClickListener(this);
		jumpToButton.setOnClickListener(this);

		oneText.setOnClickListener(this);
		twoText.setOnClickListener(this);
		threeText.setOnClickListener(this);
		fourText.setOnClickListener(this);
		fiveText.setOnClickListener(this);
		sixText.setOnClickListener(this);
		sevenText.setOnClickListener(this);
		eightText.setOnClickListener(this);
		nineText.setOnClickListener(this);
		twoZeroText.setOnClickListener(this);
		zeroText.setOnClickListener(this);
		thirtyText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		okText.setOnClickListener(this);

	}

	/**
	 * Replaces all existing filters on inputEditText with a single length cap. Sleep uses 4 and
	 * jump uses 6, which match the longest formats the OK key parses.
	 */
	public void setInputMaxLength(int length) {
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(length);
		inputEditText.setFilters(FilterArray);
	}

	/**
	 * Slides the overlay in from its own height to 0 over 200 ms. It then replaces any pending
	 * hide task with one 3 s later.
	 */
	public void showControls() {
		// The animation starts the overlay one full height below its resting place, so it slides
		// up into view.
		ObjectAnimator animation = ObjectAnimator.ofFloat(operationLayout,
				"translationY", operationLayout.getHeight(), 0f);
		animation.setDuration(200);
		animation.addListener(new ShowControlsAnimListener(this));
		animation.start();
		// Cancelling before reassigning keeps only one hide task pending. The removal reaches only
		// a task posted through this same handler instance.
		handler.removeCallbacks(hideRunnable);
		hideRunnable = new HideControlsRunnable(this);
		handler.postDelayed(hideRunnable, 3000);
	}

	/**
	 * Does nothing unless the video is playing. The layout turns GONE only when the 300 ms
	 * animation ends.
	 */
	public void hideControls() {
		// Cancelling the pending task first stops it from starting a second hide animation. When
		// the video is paused, the overlay stays on screen.
		if (videoView.isPlaying()) {
			handler.removeCallbacks(hideRunnable);
			ObjectAnimator animation = ObjectAnimator.ofFloat(operationLayout,
					"translationY", 0f, operationLayout.getHeight());
			animation.setDuration(300);
			animation.addListener(new HideOperationAnimListener(this));
			animation.start();
		}
	}

	/**
	 * Each call creates a fresh Handler and keeps a reference to the new task, so btnvolume and
	 * onBackPressed can cancel it.
	 */
	public void showVolumeBar() {
		volumeSeekBar.setVisibility(View.VISIBLE);
		volumeHandler = new Handler();
		volumeHideRunnable = new HideVolumeRunnable(this);
		volumeHandler.postDelayed(volumeHideRunnable, 5000);
	}

	/**
	 * super.onBackPressed runs first. Afterwards the position and duration are copied from
	 * videoView into PlaybackState, and the pending overlay and volume tasks are cancelled.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		PlaybackState.position = videoView.getCurrentPosition();
		PlaybackState.duration = videoView.getDuration();
		handler.removeCallbacks(hideRunnable);
		volumeHandler.removeCallbacks(volumeHideRunnable);
		if (adHelper != null) {
			adHelper.showInterstitial();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View btnView) {
		switch (btnView.getId()) {
		// Locking freezes the current orientation, hides prev, play, more and next, and disables
		// the progress bar. The lock and volume buttons stay usable, so the lock can always be
		// released. Unlocking returns orientation control to the sensor.
		case R.id.btnlock:
			orientation = getResources().getConfiguration().orientation;
			if (!locked) {
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				lockButton.setBackgroundResource(R.drawable.lock);
				prevButton.setVisibility(View.INVISIBLE);
				playButton.setVisibility(View.INVISIBLE);
				moreButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				progressSeekBar.setEnabled(false);
				locked = true;
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				lockButton.setBackgroundResource(R.drawable.unlock);
				locked = false;
				prevButton.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.VISIBLE);
				moreButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				progressSeekBar.setEnabled(true);
			}
			break;

		// Steps back one item. At the first item the index drops to -1 and is reset to 0, and
		// nothing is reloaded. The title is the text after the last slash of the item's path, so
		// "/x/y/clip.mp4" shows "clip.mp4".
		case R.id.btnprev:
			PlaybackState.currentIndex--;
			if (PlaybackState.currentIndex >= 0) {
				videoView
						.setVideoMrl(PlaybackState.playlist.get(PlaybackState.currentIndex).getThumbnailPath());
				String strFileName = PlaybackState.playlist.get(PlaybackState.currentIndex).getThumbnailPath();
				videoNameText.setText(strFileName.substring(strFileName
						.lastIndexOf("/") + 1));
				// A newly chosen item always starts from 0, not from a saved position.
				videoView.seekTo(0L);
				videoView.requestFocus();
				videoView.play();
				playButton
						.setBackgroundResource(R.drawable.ic_action_pause);
			} else PlaybackState.currentIndex = 0;
			break;

		// Toggles between pause and play and updates the icon. Resuming also stores a newly
		// created Handler in handler and posts an OverlayRetryTask on it 3 s later.
		case R.id.btnplay:
			if (!paused) {
				playButton
						.setBackgroundResource(R.drawable.ic_action_play);
				videoView.pause();
				paused = true;
			} else {
				playButton
						.setBackgroundResource(R.drawable.ic_action_pause);
				videoView.play();
				paused = false;

				handler = new Handler();
				hideRunnable = new OverlayRetryTask(this);
				handler.postDelayed(hideRunnable, 3000);

			}
			break;

		// Mirrors prev. With a 5-item list, pressing next at index 4 makes the index 5, which
		// fails the check, so it is reset to 4 and nothing is reloaded.
		case R.id.btnnext:
			PlaybackState.currentIndex++;
			if (PlaybackState.currentIndex <= PlaybackState.playlist.size() - 1) {
				videoView
						.setVideoMrl(PlaybackState.playlist.get(PlaybackState.currentIndex).getThumbnailPath());
				String strFileName = PlaybackState.playlist.get(PlaybackState.currentIndex).getThumbnailPath();
				videoNameText.setText(strFileName.substring(strFileName
						.lastIndexOf("/") + 1));
				videoView.seekTo(0L);
				videoView.requestFocus();
				videoView.play();
				playButton
						.setBackgroundResource(R.drawable.ic_action_pause);
			} else PlaybackState.currentIndex = PlaybackState.playlist.size() - 1;
			break;

		case R.id.btnmore:
			moreDialog.setCancelable(true);
			moreDialog.show();
			break;

		// The bar's progress is refreshed from the STREAM_MUSIC volume on every press, so it shows
		// the current level. If the bar is visible, its pending hide is cancelled and it is hidden
		// at once; otherwise it is shown with a 5 s timer.
		case R.id.btnvolume:
			volumeSeekBar.setProgress(audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC));
			if (volumeSeekBar.getVisibility() == View.VISIBLE) {
				volumeHandler.removeCallbacks(volumeHideRunnable);
				volumeSeekBar.setVisibility(View.GONE);
			} else showVolumeBar();
			break;

		// The sleep keypad accepts at most 4 digits. The more dialog is dismissed once subDialog
		// is showing.
		case R.id.btnsleep:
			setInputMaxLength(4);
			pendingAction = "sleep";
			dialogIcon.setBackgroundResource(R.drawable.sleep_normal);
			dialogTitleText.setText("Sleep in");
			subDialog.setCancelable(true);
			subDialog.show();
			moreDialog.dismiss();
			break;

		case R.id.btnspeed:
			speedDialog.show();
			moreDialog.dismiss();
			break;

		// Only flips the flag and the icon here; the flag takes effect in onPause and onResume.
		case R.id.btnaudiodelay:
			if (!audioDelayOn) {
				audioDelayButton
						.setBackgroundResource(R.drawable.audiodelay_normal_press);
				audioDelayOn = true;
			} else {
				audioDelayButton
						.setBackgroundResource(R.drawable.audiodelay_normal);
				audioDelayOn = false;
			}
			break;

		case R.id.btnjumpto:
			setInputMaxLength(6);
			pendingAction = "jump";
			dialogIcon.setBackgroundResource(R.drawable.jumpto_normal);
			dialogTitleText.setText("Jump to");
			subDialog.setCancelable(true);
			subDialog.show();
			moreDialog.dismiss();
			break;

		// Each digit key appends to the current text. setText runs the EditText's filters, so any
		// digits beyond the cap set by setInputMaxLength are cut off.
		case R.id.tv_one:
			inputEditText
					.setText(inputEditText.getText() + "1");
			break;

		case R.id.tv_two:
			inputEditText
					.setText(inputEditText.getText() + "2");
			break;

		case R.id.tv_three:
			inputEditText.setText(inputEditText.getText()
					+ "3");
			break;

		case R.id.tv_four:
			inputEditText
					.setText(inputEditText.getText() + "4");
			break;

		case R.id.tv_five:
			inputEditText
					.setText(inputEditText.getText() + "5");
			break;

		case R.id.tv_six:
			inputEditText
					.setText(inputEditText.getText() + "6");
			break;

		case R.id.tv_seven:
			inputEditText.setText(inputEditText.getText()
					+ "7");
			break;

		case R.id.tv_eight:
			inputEditText.setText(inputEditText.getText()
					+ "8");
			break;

		case R.id.tv_nine:
			inputEditText
					.setText(inputEditText.getText() + "9");
			break;

		// The "00" and "30" keys add two digits at once. With "1" already entered, thirty makes
		// "130", which sleep reads as 1 h 30 min.
		case R.id.tv_twozero:
			inputEditText.setText(inputEditText.getText()
					+ "00");
			break;

		case R.id.tv_zero:
			inputEditText
					.setText(inputEditText.getText() + "0");
			break;

		case R.id.tv_thirty:
			inputEditText.setText(inputEditText.getText()
					+ "30");
			break;

		// Cancel clears both the entry and dialogTimeText, so the keypad opens empty next time.
		case R.id.tv_cancel:
			dialogTimeText.setText("");
			inputEditText.setText("");
			subDialog.dismiss();
			break;

		// Removes the last character. The length check skips empty input, which would otherwise
		// call substring(0, -1).
		case R.id.tv_delete:
			if (inputEditText.getText().length() != 0) {
				inputEditText.setText(inputEditText.getText().toString()
						.substring(0, inputEditText.getText().length() - 1));
			}
			break;

		case R.id.tv_ok:
			// The text is read before the dialog is dismissed. OK does not clear inputEditText, so
			// these digits are still there the next time the keypad opens.
			String timeString = inputEditText.getText().toString();
			subDialog.dismiss();

			// Sleep input: 1–2 digits are minutes, 3 are h+mm, 4 are hh+mm. "130" gives 1 h 30 min
			// = 5,400,000 ms. Minute pairs are not range-checked, so "199" gives 1 h 99 min. A new
			// timer replaces the earlier one; empty input leaves 0, and no finish task is posted.
			if (pendingAction.equals("sleep")) {
				long sleepMillis = 0;
				// The pressed sleep icon is set even when the input leaves no timer posted.
				sleepButton.setBackgroundResource(R.drawable.sleep_normal_press);
				if (timeString.length() <= 2 && timeString.length() > 0) {
					int minutes = Integer.parseInt(timeString);
					sleepMillis = TimeUnit.MINUTES.toMillis(minutes);
				} else if (timeString.length() == 3) {
					char[] sleeps = timeString.toCharArray();
					sleepMillis = TimeUnit.HOURS.toMillis(Integer
							.parseInt(String.valueOf(sleeps[0])));
					sleepMillis += TimeUnit.MINUTES.toMillis(Integer
							.parseInt(String.valueOf(sleeps, 1, 2)));
				} else if (timeString.length() == 4) {
					char[] sleeps = timeString.toCharArray();
					sleepMillis = TimeUnit.HOURS.toMillis(Integer
							.parseInt(String.valueOf(sleeps, 0, 2)));
					sleepMillis += TimeUnit.MINUTES.toMillis(Integer
							.parseInt(String.valueOf(sleeps, 2, 2)));
				}
				sleepHandler.removeCallbacks(sleepRunnable);
				sleepRunnable = new FinishAndShowAdRunnable(this);
				if (sleepMillis > 0)
					sleepHandler.postDelayed(sleepRunnable, sleepMillis);
			} else if (pendingAction.equals("jump")) {
				// Jump input: 1–2 digits are seconds, 3 are m+ss, 4 are mm+ss, 5 are h+mm+ss and 6
				// are hh+mm+ss. "10203" gives 1 h 2 min 3 s = 3,723,000 ms. Pairs are not
				// range-checked, so "190" means 1 min 90 s.
				long jumpMillis = 0;
				if (timeString.length() <= 2 && timeString.length() > 0) {
					int seconds = Integer.parseInt(timeString);
					jumpMillis = TimeUnit.SECONDS.toMillis(seconds);
				} else if (timeString.length() == 3) {
					char[] jumps = timeString.toCharArray();
					jumpMillis = TimeUnit.MINUTES.toMillis(Integer
							.parseInt(String.valueOf(jumps[0])));
					jumpMillis += TimeUnit.SECONDS.toMillis(Integer
							.parseInt(String.valueOf(jumps, 1, 2)));
				} else if (timeString.length() == 4) {
					char[] jumps = timeString.toCharArray();
					jumpMillis = TimeUnit.MINUTES.toMillis(Integer
							.parseInt(String.valueOf(jumps, 0, 2)));
					jumpMillis += TimeUnit.SECONDS.toMillis(Integer
							.parseInt(String.valueOf(jumps, 2, 2)));
				} else if (timeString.length() == 5) {
					char[] jumps = timeString.toCharArray();
					jumpMillis = TimeUnit.HOURS.toMillis(Integer
							.parseInt(String.valueOf(jumps[0])));
					jumpMillis += TimeUnit.MINUTES.toMillis(Integer
							.parseInt(String.valueOf(jumps, 1, 2)));
					jumpMillis += TimeUnit.SECONDS.toMillis(Integer
							.parseInt(String.valueOf(jumps, 3, 2)));
				} else if (timeString.length() == 6) {
					char[] jumps = timeString.toCharArray();
					jumpMillis = TimeUnit.HOURS.toMillis(Integer
							.parseInt(String.valueOf(jumps, 0, 2)));
					jumpMillis += TimeUnit.MINUTES.toMillis(Integer
							.parseInt(String.valueOf(jumps, 2, 2)));
					jumpMillis += TimeUnit.SECONDS.toMillis(Integer
							.parseInt(String.valueOf(jumps, 4, 2)));
				}

				// Only a target strictly before the end seeks; a target equal to or past
				// getDuration shows the toast. Empty input keeps 0, which seeks to the start
				// whenever the duration is positive.
				if (videoView.getDuration() > jumpMillis) {
					videoView.seekTo(jumpMillis);
				} else {
					Toast.makeText(getApplicationContext(), "Invalid Time...",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initViews looks up views in it.
		setContentView(R.layout.activity_video_play);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();

		adHelper = new AdManager();
		// An interstitial is loaded only when nextInt(3) returns 1, which is about one launch in
		// three. onBackPressed later calls showInterstitial on the same adHelper.
		if (new Random().nextInt(3) == 1) adHelper.loadInterstitial(getApplicationContext());

		// The volume button reads the STREAM_MUSIC level through this.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		Intent i = getIntent();
		// getting attached intent data
		String videoPath = i.getExtras().getString("videoPath");
		// The media comes from PlaybackState.playlist at currentIndex. The title below comes from the file
		// name in the videoPath extra.
		videoView.setVideoMrl(PlaybackState.playlist.get(PlaybackState.currentIndex).getThumbnailPath());
		// Runs 100 ms after the media is set, using PlaybackState.position.
		new Handler().postDelayed(new SeekAndPlayRunnable(this), 100);
		File videoPathforName = new File(videoPath);
		String videoName = videoPathforName.getName();
		videoNameText.setText(videoName);
		// The first progress tick runs 100 ms later, by which time the rest of onCreate, including
		// the formatter setup below, has finished.
		scheduleProgressUpdate();
		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());
		progressSeekBar.setOnSeekBarChangeListener(new SeekListener(this));
		volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
		videoView.setOnCompletionListener(this);
		// A newly created Handler replaces the field's current one, and the OverlayTask is posted
		// on it 3 s later.
		handler = new Handler();
		hideRunnable = new OverlayTask(this);
		handler.postDelayed(hideRunnable, 3000);
		// Taps anywhere on the root layout go to ToggleClickListener.
		rootLayout.setOnClickListener(new ToggleClickListener(this));
		inputEditText.addTextChangedListener(new TimeInputWatcher(this));

	}

	/**
	 * Pauses playback and shows the play icon unless audioDelayOn is set, in which case the video
	 * keeps running. The speed dialog is closed in both cases.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// When user go to another application/phone calls audio delay
		// disabled
		if (videoView.isPlaying() && !audioDelayOn) {
			playButton
					.setBackgroundResource(R.drawable.ic_action_play);
			videoView.pause();
			paused = true;
		}
		speedDialog.dismiss();
	}

	/**
	 * When audioDelayOn is set, reloads the current item and seeks to the position onStop saved 50
	 * ms later. Otherwise playback stays as onPause left it until play is pressed.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (audioDelayOn) {
			videoView
					.setVideoMrl(PlaybackState.playlist.get(PlaybackState.currentIndex).getThumbnailPath());
			new Handler().postDelayed(new SeekToSavedRunnable(this), 50);
		}
	}

	@Override
	protected void onDestroy() {
		// A sleep timer still pending, and the self-reposting progress tick, die with the screen.
		sleepHandler.removeCallbacks(sleepRunnable);
		handler.removeCallbacks(progressRunnable);
		super.onDestroy();
	}

	/**
	 * Saves the current position before stopping. onResume and a later onCreate seek to this value
	 * through SeekToSavedRunnable and SeekAndPlayRunnable.
	 */
	@Override
	protected void onStop() {
		PlaybackState.position = videoView.getCurrentPosition();
		super.onStop();
	}

}

/*
 * Shows a file browser over device storage together with a sliding now-playing panel. The list
 * state lives in static fields shared by every instance: loadStorageRoots and browseDirectory
 * refill listItems and announce it through listAdapter, navigateUp pops savedPositions, and
 * MediaStateReceiver with ReloadRunnable redo the current listing when a media broadcast arrives.
 * onCreateView must run first, because those static methods use the listView, emptyView,
 * listAdapter and rootView it sets. The panel mirrors PlaybackManager: onCreateView binds the
 * current song and registers for EventManager events, onPlayerEvent refreshes the widgets, and
 * clicks and slider moves go back to PlaybackManager; onDestroyView unregisters the events and the
 * media receiver.
 */
package brivador.navigationdrawer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivador.videoplayer.manager.EventManager;
import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.manager.PlaybackMode;
import brivador.videoplayer.manager.PlayerListener;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.slidinguppanelhelper.SlidingUpPanelLayout;
import brivador.videoplayer.uicomponent.PlayPauseView;
import brivador.videoplayer.uicomponent.Slider;
import brivador.videoplayer.uicomponent.SliderListener;
import brivador.videoplayer.util.MusicUtils;
import brivador.videoplayer.util.ListType;
import brivador.videoplayer.util.SongLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class StorageBrowserFragment extends Fragment implements
		SliderListener, View.OnClickListener, PlayerListener {
	public static boolean isActive = false;
	/**
	 * Inflated once per activity; later view creations in it detach and reuse this view instead
	 * of inflating again.
	 */
	private static View rootView = null;
	/**
	 * Static so that MediaStateReceiver can post its delayed reload on it; assigned only when
	 * onCreateView inflates a new root view.
	 */
	static ListView listView;
	/**
	 * Shown by the list when it has no rows; browseDirectory sets its text to say why the folder
	 * is empty.
	 */
	private static TextView emptyView;
	private static FileListAdapter listAdapter;
	/**
	 * Null while the storage roots are listed; ReloadRunnable uses this to choose between
	 * reloading the roots and rereading the directory.
	 */
	static File currentDirectory = null;
	/**
	 * Path text restored by navigateUp and passed on to directoryCallback.
	 */
	static String currentPath = "";
	/**
	 * Rows of the current listing; loadStorageRoots and browseDirectory clear and refill it, then
	 * call notifyDataSetChanged on listAdapter.
	 */
	static ArrayList<FileEntry> listItems = new ArrayList<FileEntry>();
	/**
	 * Stack of earlier listings: navigateUp removes the last element, so the most recent step must
	 * be appended at the end.
	 */
	public static ArrayList<BrowseState> savedPositions = new ArrayList<BrowseState>();
	public static SlidingUpPanelLayout slidingPanel;
	/**
	 * Static, so only the listener from the latest setPathListener call hears path changes.
	 */
	static StringCallback directoryCallback;
	ArrayList<Song> queue = new ArrayList<Song>();
	private PlayPauseView bottomPlayPause;
	private PlayPauseView playButton;
	private ImageView albumArtMid;
	private ImageView albumArtOne;
	private ImageView albumArtTwo;
	private TextView songNameText;
	private TextView artistNameText;
	private TextView songNameTopText;
	private TextView artistNameTopText;
	private TextView totalTimeText;
	private ImageView toggleButton;
	private ImageView shuffleButton;
	private ImageView backwardButton;
	private ImageView forwardButton;
	public Slider progressSlider;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	String logTag = "ActivityDMPlayerBase";
	private ImageLoadingListener loadingListener = new FadeInImageListener2();
	private boolean userSeeking = false;
	RelativeLayout slidePanel ;
	RelativeLayout topPanelOne ;
	RelativeLayout topPanelTwo ;
	private TextView progressTimeText;
	/**
	 * Snapshot of PlaybackManager's state, taken in registerPlaybackListeners.
	 */
	private int playbackState;
	long maxFileSize = 1073741824L;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needed for onCreateOptionsMenu to be called, which is where the search item is hidden.
		setHasOptionsMenu(true);
		setPathListener(new PathIgnoringListener(this));
		// The flag tracks the registration, which onDestroyView undoes.
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			filter.addAction(Intent.ACTION_MEDIA_CHECKING);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_NOFS);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_SHARED);
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			// Media broadcasts carry the mount path as file data, and a filter with no data scheme
			// matches no intent that has data, so without this line none of them would arrive.
			filter.addDataScheme("file");
			getActivity().registerReceiver(receiver, filter);
		}
		// The first creation in an activity builds the list, from the storage roots: a cached view
		// of an earlier activity would hold that dead activity. Later creations detach the cached
		// view, because a view with a parent cannot be added to a new container.
		if (rootView == null || rootView.getContext() != getActivity()) {
			// A fresh view starts at the storage roots, so older back-navigation steps no longer
			// apply.
			savedPositions.clear();
			rootView = inflater.inflate(R.layout.document_select_layout,
					container, false);
			// Must exist before loadStorageRoots below, because that method notifies it.
			listAdapter = new FileListAdapter(this, getActivity());
			slidePanel = (RelativeLayout) rootView.findViewById(R.id.rl_slide_panel);
			emptyView = (TextView) rootView.findViewById(R.id.searchEmptyView);
			emptyView.setOnTouchListener(new TouchConsumer(this));
			// From Honeycomb on, execute runs tasks one after another on a shared serial executor,
			// so the thread pool is named to let this task run alongside others.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new RefreshTask(this)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new RefreshTask(this).execute();
			listView = (ListView) rootView.findViewById(R.id.listView);
			listView.setEmptyView(emptyView);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new FileItemClickListener(this));
			// Every fresh view opens at the storage roots, which leaves currentDirectory null.
			loadStorageRoots();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		// The steps from here run on every creation, whether the view is reused or not, so the
		// player widgets are bound to this fragment instance each time. Album art shows the
		// default image while loading, for an empty URI and on failure, and is cached in memory
		// and on disk.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bg_default_album_art)
				.showImageForEmptyUri(R.drawable.bg_default_album_art)
				.showImageOnFail(R.drawable.bg_default_album_art).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		slidingPanel = (SlidingUpPanelLayout) rootView
				.findViewById(R.id.sliding_layout);
		this.albumArtMid = (ImageView) rootView
				.findViewById(R.id.image_songAlbumbg_mid);
		this.albumArtOne = (ImageView) rootView
				.findViewById(R.id.img_bottom_slideone);
		this.albumArtTwo = (ImageView) rootView
				.findViewById(R.id.img_bottom_slidetwo);
		this.progressTimeText = ((TextView) rootView
				.findViewById(R.id.slidepanel_time_progress));
		this.totalTimeText = ((TextView) rootView
				.findViewById(R.id.slidepanel_time_total));
		this.backwardButton = (ImageView) rootView
				.findViewById(R.id.btn_backward);
		this.forwardButton = (ImageView) rootView.findViewById(R.id.btn_forward);
		this.toggleButton = (ImageView) rootView.findViewById(R.id.btn_toggle);
		this.shuffleButton = (ImageView) rootView.findViewById(R.id.btn_suffel);
		this.playButton = (PlayPauseView) rootView.findViewById(R.id.btn_play);
		this.progressSlider = ((Slider) rootView
				.findViewById(R.id.audio_progress_control));
		this.bottomPlayPause = ((PlayPauseView) rootView
				.findViewById(R.id.bottombar_play));
		this.progressSlider.setValue(0);
		this.progressSlider.setOnValueChangedListener(this);
		this.backwardButton.setOnClickListener(this);
		this.forwardButton.setOnClickListener(this);
		this.toggleButton.setOnClickListener(this);
		this.shuffleButton.setOnClickListener(this);
		// Shuffle and repeat start disabled, so onClick gets no clicks from them while they stay
		// that way.
		this.shuffleButton.setEnabled(false);
		this.toggleButton.setEnabled(false);
		// Both play buttons start on the pause icon; updatePlayState later sets them from
		// PlaybackManager when there is a current song.
		this.bottomPlayPause.showPause();
		this.playButton.showPause();
		this.songNameText = ((TextView) rootView
				.findViewById(R.id.txt_playesongname));
		this.artistNameText = ((TextView) rootView
				.findViewById(R.id.txt_songartistname));
		this.songNameTopText = ((TextView) rootView
				.findViewById(R.id.txt_playesongname_slidetoptwo));
		this.artistNameTopText = ((TextView) rootView
				.findViewById(R.id.txt_songartistname_slidetoptwo));
		topPanelOne = (RelativeLayout)
				rootView.findViewById(R.id.slidepanelchildtwo_topviewone);
		topPanelTwo = (RelativeLayout)
				rootView.findViewById(R.id.slidepanelchildtwo_topviewtwo);
			// The first top panel starts visible and the second starts hidden.
			topPanelOne.setVisibility(View.VISIBLE);
			topPanelTwo.setVisibility(View.INVISIBLE);
			topPanelOne.setOnClickListener(new ExpandPanelListener(this));
			topPanelTwo.setOnClickListener(new CollapsePanelListener(this));
		((PlayPauseView) rootView.findViewById(R.id.bottombar_play)).setOnClickListener(this);
		((PlayPauseView) rootView.findViewById(R.id.btn_play)).setOnClickListener(this);
		slidingPanel.setPanelSlideListener(new PanelStateListener(this));
		// Binds the current song, if any, before registering, so that later events keep the panel
		// up to date from this state.
		this.refreshNowPlaying();
		this.registerPlaybackListeners();
		return rootView;
	}

	/**
	 * Starts a SongLoader load of ListType.All for this fragment's activity.
	 */
	final void loadMediaLibrary() {
		SongLoader songLoader = SongLoader.getInstance();
		// The listener is set before the load starts, so the result reaches ItemsLoadedListener.
		SongLoader.setCallback(new ItemsLoadedListener(this));
		songLoader.load(getActivity(), -1, ListType.All, "");
	}

	/**
	 * Per instance: set when onCreateView registers receiver and cleared by onDestroyView, so each
	 * view lifetime registers once and unregisters once.
	 */
	private boolean receiverRegistered = false;
	private HashMap<String, FileEntry> itemCache = new HashMap<String, FileEntry>();
	/**
	 * One receiver per fragment, registered in onCreateView with the media-action filter.
	 */
	private BroadcastReceiver receiver = new MediaStateReceiver(this);

	/**
	 * Picks the unit in binary steps of 1024 and prints one decimal place. For example, 1536 gives
	 * 1536 / 1024 = 1.5, shown as 1.5 KB, while 500 stays 500 B. String.format uses the default
	 * locale, so the decimal separator can be a comma.
	 */
	public static String formatFileSize(long size) {
		String string;
		float result;
		// Negative sizes also land here and print as bytes.
		if (size < 1024) {
			string = String.format("%d B", new Object[] { Long.valueOf(size) });
		} else if (size < 1048576) {
			result = size / 1024.0f;
			string = String.format("%.1f KB", result);
		} else if (size < 1073741824) {
			result = size / 1024.0f / 1024.0f;
			string = String.format("%.1f MB", result);
		} else {
			result = size / 1024.0f / 1024.0f / 1024.0f;
			string = String.format("%.1f GB", result);
		}
		return string;
	}

	/**
	 * Clears a leftover pressed or focused look: the list's selector for a ListView, otherwise the
	 * view's background. Does nothing before Lollipop or when view is null.
	 */
	public static void resetDrawableState(View view) {
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && (view != null)) {
			if ((view instanceof ListView)) {
				Drawable selector = ((ListView) view).getSelector();
				if (selector != null) {
					selector.setState(StateSet.NOTHING);
				}
			} else {
				Drawable background = view.getBackground();
				if (background != null) {
					background.setState(StateSet.NOTHING);
					// Skips the state-change animation so the cleared look shows at once.
					background.jumpToCurrentState();
				}
			}
		}
	}

	/**
	 * Needs the rootView set by onCreateView, because the dialog's activity is taken from its
	 * context; the OK button only dismisses the dialog.
	 */
	public static void showErrorDialog(String message) {
		Activity activity = (Activity) rootView.getContext();
		if (activity != null) {
			new AlertDialog.Builder(activity)
					.setTitle(activity.getString(R.string.app_name))
					.setMessage(message)
					.setPositiveButton("OK", null).show();
		}
	}

	/**
	 * Returns true when there is nothing to go back to, and false after it has restored the
	 * previous listing, path and scroll position.
	 */
	public static boolean navigateUp() {
		boolean result = true;
		if (savedPositions.size() > 0) {
			result = false;
			// The last element is the most recent step.
			BrowseState state = savedPositions
					.remove(-1 + savedPositions.size());
			currentPath = state.path;
			notifyPathChanged(currentPath);
			if (state.directory != null) {
				// A saved step with no directory stands for the storage-root list.
				browseDirectory(state.directory);
			} else {
				loadStorageRoots();
			}
			// Scroll is restored only after the list is refilled, so the index refers to the new
			// rows.
			listView.setSelectionFromTop(state.scrollIndex,
					state.scrollOffset);
		}
		return result;
	}

	/**
	 * Rebuilds the list with the primary external storage first, then any other mounts found in
	 * /proc/mounts. It resets currentDirectory to null, which marks the root list for
	 * ReloadRunnable.
	 */
	static void loadStorageRoots() {
		String primaryDevice = null;
		currentDirectory = null;
		listItems.clear();
		String externalPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		FileEntry rootEntry = new FileEntry();
		// Non-removable primary storage is labelled internal. Before Gingerbread the removability
		// check does not exist, so the storage is treated as an SD card.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				&& (!Environment.isExternalStorageRemovable())) {
			rootEntry.title = "InternalStorage";
		} else {
			rootEntry.title = ("SdCard");
		}
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				&& (!Environment.isExternalStorageRemovable())) {
			rootEntry.icon = R.drawable.ic_storage;
		} else {
			rootEntry.icon = R.drawable.ic_external_storage;
		}
		// Anything getFreeSpaceLabel throws here is outside the try below and reaches the caller.
		rootEntry.subtitle = getFreeSpaceLabel(externalPath);
		rootEntry.file = Environment.getExternalStorageDirectory();
		listItems.add(rootEntry);
		try {
			// Collect further storage mounts, leaving out those of the primary storage's device
			BufferedReader br = new BufferedReader(
					new FileReader("/proc/mounts"));

			HashMap mountPointsByDevice = new HashMap();
			String line = null;
			ArrayList pathList = new ArrayList();
			// Each line is split on spaces into device, mount point and further fields. Only lines
			// naming /mnt, /storage or /sdcard, and not asec, tmpfs or none, are kept.
			while ((line = br.readLine()) != null) {
				if (line.contains("/mnt") || line.contains("/storage")
						|| line.contains("/sdcard")) {
					if (!line.contains("asec") && !line.contains("tmpfs")
							&& !line.contains("none")) {
						String[] info = line.split(" ");
						// Mount points are grouped by device, so every mount of the device that
						// holds the primary storage can be dropped together.
						if (!mountPointsByDevice.containsKey(info[0])) {
							mountPointsByDevice.put(info[0], new ArrayList());
						}
						((ArrayList) mountPointsByDevice.get(info[0])).add(info[1]);
						pathList.add(info[1]);
						// Remembers the device mounted at the primary storage path.
						if (info[1].equals(externalPath)) {
							primaryDevice = info[0];
						}
					}
				}
			}
			br.close();
			// If no device was found for the primary path, no extra entries are added and only the
			// primary entry remains.
			if (primaryDevice != null) {
				ArrayList externalPathRemove = (ArrayList) mountPointsByDevice
						.get(primaryDevice);
				// removeAll drops every occurrence, including repeats of the same path.
				pathList.removeAll(externalPathRemove);
				for (String str : (ArrayList<String>) pathList) {
					// Each mount has its own try, so a failing free-space lookup drops only that
					// entry.
					try {
						FileEntry mountEntry = new FileEntry();
						// For example, /storage/sdcard1 is titled SdCard, while /storage/usbdisk
						// contains no sd and is titled ExternalStorage.
						if (str.toLowerCase().contains("sd")) {
							mountEntry.title = "SdCard";
						} else {
							mountEntry.title = "ExternalStorage";
						}
						mountEntry.icon = R.drawable.ic_external_storage;
						mountEntry.subtitle = getFreeSpaceLabel(str);
						mountEntry.file = new File(str);
						listItems.add(mountEntry);
					} catch (Exception ex) {
						Log.e("tmessages", ex.toString());
					}
				}

			}

		} catch (Exception ex) {
			// A failure while reading the mounts is logged; the primary entry and any mounts
			// already added stay in the list.
			Log.e("tmessages", ex.toString());
		}
		// Reached after either outcome of the try, so the adapter sees whatever was rebuilt.
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Fills the list with dir's contents and returns true, or shows an error dialog and returns
	 * false with the list and currentDirectory unchanged. An unreadable directory on external
	 * storage that is not mounted is still entered, with an empty list and a reason shown in
	 * emptyView.
	 */
	static boolean browseDirectory(File dir) {
	boolean result = false;
		if (!dir.canRead()) {
			// The error dialog appears when the path is outside the external storage prefixes, or
			// when external storage is mounted anyway, read-write or read-only. Only an unreadable
			// external path while storage is unavailable takes the else branch.
			if (!((dir.getAbsolutePath().startsWith(Environment
					.getExternalStorageDirectory().toString())) || ((dir
					.getAbsolutePath().startsWith("/sdcard")) || (dir
					.getAbsolutePath().startsWith("/mnt/sdcard"))))
					|| (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
					|| (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED_READ_ONLY))) {
				showErrorDialog("AccessError");
			} else {
				currentDirectory = dir;
				listItems.clear();
				// Shared means the storage is exported over USB; any other unavailable state gets
				// the not-mounted message.
				if (Environment.MEDIA_SHARED.equals(Environment.getExternalStorageState())) {
					emptyView.setText("UsbActive");
				} else {
					emptyView.setText("NotMounted");
				}
				resetDrawableState(listView);
				listAdapter.notifyDataSetChanged();
				result = true;
			}
		} else {
			// Set up front so that an empty directory explains itself.
			emptyView.setText("NoFiles");
			File[] listOfFiles = null;
			try {
				listOfFiles = dir.listFiles();
			} catch (Exception ex) {
				showErrorDialog(ex.getLocalizedMessage());
				return false;
			}
			// listFiles gives null when the directory cannot be listed.
			if (listOfFiles == null) {
				showErrorDialog("UnknownError");
				result = false;
			} else {
				currentDirectory = dir;
				listItems.clear();
				// Sorted before filtering, so the kept rows follow FileComparator's order.
				Arrays.sort(listOfFiles, new FileComparator());
				FileEntry fileEntry;
				String str;
				int i1;
				for (int i = 0; i < listOfFiles.length; i++) {
					File file = listOfFiles[i];
					// Names starting with a dot are hidden.
					if (!file.getName().startsWith(".")) {
						FileEntry entry = new FileEntry();
						entry.title = file.getName();
						entry.file = file;
						if (file.isDirectory()) {
							entry.icon = R.drawable.ic_directory;
							entry.subtitle = "Folder";

						} else {
							fileEntry = entry;
							str = file.getName();
							// The extension is the text after the last dot, for example MP4 for
							// clip.final.MP4, with case kept. With no dot it is ?, and so is a
							// name ending in a dot such as archive., because split drops the
							// trailing empty part.
							String arr[] = str.split("\\.");
							if (arr.length > 1) {
								fileEntry.extension = arr[arr.length - 1];
							} else {
								fileEntry.extension = "?";
							}
							fileEntry.subtitle = formatFileSize(file.length());

							String name = file.getName().toLowerCase();

							// Non-zero marks an image file, whose own path serves as its
							// thumbnail; the test ignores case.
							i1 = 0;
							if ((name.endsWith(".jpg"))
									|| (name.endsWith(".png"))
									|| (name.endsWith(".gif"))
									|| (name.endsWith(".jpeg"))) {
								i1 = 1;
							}
							if (i1 != 0) {
								fileEntry.thumbnailPath = file
										.getAbsolutePath();
							}

						}

						listItems.add(entry);
						
					}
				}
				// The parent row goes first and carries no file.
				FileEntry parentEntry = new FileEntry();
				parentEntry.title = "..";
				parentEntry.subtitle = "Folder";
				parentEntry.icon = R.drawable.ic_directory;
				parentEntry.file = null;
				listItems.add(0, parentEntry);
				resetDrawableState(listView);
				listAdapter.notifyDataSetChanged();
				result = true;
			}
		}
		return result;
	}

	/**
	 * Does nothing until setPathListener has supplied a callback.
	 */
	static void notifyPathChanged(String path) {
		if (directoryCallback == null) {
			return;
		}
		directoryCallback.onResult(path);
	}

	/**
	 * Describes the free and total space of the file system that holds directory, or gives an
	 * empty string when the total is zero. The long cast on the first factor makes each product
	 * use long arithmetic, so large volumes don't overflow int. For example, 1,000,000 blocks of
	 * 4096 bytes give 4,096,000,000 bytes, shown as 3.8 GB.
	 */
	private static String getFreeSpaceLabel(String directory) {

		StatFs statFs;
		long k;
		String str = "";
		statFs = new StatFs(directory);
		k = (long) statFs.getBlockCount() * statFs.getBlockSize();

		long n = (long) statFs.getAvailableBlocks()
				* statFs.getBlockSize();// Available Space

		if (k != 0) {
			str = "Free " + formatFileSize(n) + " of " + formatFileSize(k);
		}
		return str;
	}

	/**
	 * Case-insensitive substring test. If either argument is null the result is false, and an
	 * empty query gives true. When query is longer than text the loop never runs, so the result
	 * is false.
	 */
	public static boolean containsIgnoreCase(String text, String query) {
		if ((text == null) || (query == null))
			return false;
		final int length = query.length();
		if (length == 0)
			return true; // Empty string is contained
		// Tries each start position from the last one that still fits down to 0; for text Music
		// and query SIC it matches at index 2.
		for (int i = text.length() - length; i >= 0; i--) {

			if (text.regionMatches(true, i, query, 0, length))
				return true;
		}
		return false;
	}

	/**
	 * Looks up the MIME type for the text after the last dot of url, and returns null when
	 * MimeTypeMap knows none. A url with no dot is looked up whole, so song gives the extension
	 * song.
	 */
	public static String getMimeType(String url) {
		String type = null;
		String ref[] = url.split("\\.");
		String extension = ref[ref.length - 1];
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	/**
	 * view must be a PlayPauseView; its icon switches to the opposite action, showing play after
	 * pausing and pause after resuming.
	 */
	private void togglePlayPause(View view) {
		if (PlaybackManager.getInstance().isPlaying()) {
			PlaybackManager.getInstance().pause(
					PlaybackManager.getInstance().getCurrentSong());
			((PlayPauseView) view).showPlay();
		} else {
			PlaybackManager.getInstance().play(
					PlaybackManager.getInstance().getCurrentSong());
			((PlayPauseView) view).showPause();
		}
	}

	/**
	 * Moves the slider to the song's progress as a 0 to 100 value, unless the user is seeking, and
	 * prints elapsed time as minutes and two-digit seconds, so 125 seconds gives 2:05. Does
	 * nothing without the slider or a song.
	 */
	private void updateProgress(Song song) {

		String elapsedTime;

		if (this.progressSlider == null)
			return;
		if (song != null) {
			if (this.userSeeking == false)
				this.progressSlider.setValue((int) (100.0f * song.progress));

			elapsedTime = String.format("%d:%02d", song.elapsedSeconds / 60, song.elapsedSeconds % 60);
			this.progressTimeText.setText(elapsedTime);
		}
	}

	/**
	 * With no current song only the buttons are refreshed, and not even those when toggle is true.
	 */
	private void updatePlayState(boolean toggle) {
		Song song = PlaybackManager.getInstance().getCurrentSong();
		if ((song != null) || (!toggle)) {

			updateProgress(song);

			if (PlaybackManager.getInstance().isPlaying()) {
				this.bottomPlayPause.showPause();
				this.playButton.showPause();
			} else {
				this.bottomPlayPause.showPlay();
				this.playButton.showPlay();

			}
			Song song1 = PlaybackManager.getInstance().getCurrentSong();
			if (song1 == null)
				return;
			bindSong(song1);

			if (this.totalTimeText != null) {
				// d is formatted as seconds, so 245 gives 4:05, and zero shows -:--.
				long d = Long.valueOf(song1.getDuration());
				String totalTime = d != 0 ? String.format("%d:%02d", d / 60,
						d % 60) : "-:--";
				this.totalTimeText.setText(totalTime);
			}

		}
	}

	/**
	 * The slider gives 0 to 100, which is sent to PlaybackManager as a fraction, so 25 seeks to
	 * 0.25 of the current song.
	 */
	@Override
	public void onValueChanged(int value) {
		Song song = PlaybackManager.getInstance().getCurrentSong();
		PlaybackManager.getInstance().seek(song,
				value / 100.0f);
	}

	// On Click Events
	@Override
	public void onClick(View view) {

		// Previous, next and play clicks need a current song; shuffle and repeat flip their view's
		// selected state and store it.
		switch (view.getId()) {
		case R.id.btn_backward:
			if (PlaybackManager.getInstance().getCurrentSong() != null)
				PlaybackManager.getInstance()
						.playPrevious();
			break;
		case R.id.btn_forward:
			if (PlaybackManager.getInstance().getCurrentSong() != null)
				PlaybackManager.getInstance()
						.playNext();
			break;
		case R.id.btn_suffel:
			view.setSelected(!view.isSelected());
			PlaybackManager.getInstance().shuffleEnabled = view.isSelected();
			PlaybackManager.getInstance().setPlaybackMode(PlaybackMode.SHUFFLE);
			MusicUtils.setToggleState(getContext(), (ImageView) view,
					view.isSelected());
			break;
		case R.id.btn_toggle:
			view.setSelected(!view.isSelected());
			// Selected means repeat mode 1, and cleared means 0.
			PlaybackManager.getInstance().repeatMode = view.isSelected() ? 1 : 0;
			MusicUtils.setToggleState(getContext(), (ImageView) view,
					view.isSelected());
			break;
		case R.id.btn_play:
			if (PlaybackManager.getInstance().getCurrentSong() != null)
				togglePlayPause(view);
			break;
		case R.id.bottombar_play:
			if (PlaybackManager.getInstance().getCurrentSong() != null)
				togglePlayPause(view);
			break;

		} // switch

	}

	public void bindSong(Song song) {
		String albumArtPrefix = "content://media/external/audio/media/";
		String albumArtUri;
		albumArtUri = (albumArtPrefix + song.getId()) + "/albumart";

		imageLoader.displayImage(albumArtUri, albumArtMid, this.imageOptions,
				loadingListener);
		imageLoader.displayImage(albumArtUri, albumArtOne, this.imageOptions,
				loadingListener);
		imageLoader.displayImage(albumArtUri, albumArtTwo, this.imageOptions,
				loadingListener);

		this.songNameText.setText(song.getTitle());
		this.artistNameText.setText(song.getArtist());

		this.songNameTopText.setText(song.getTitle());
		this.artistNameTopText.setText(song.getArtist());
		if (this.totalTimeText != null) {
			long d = Long
					.valueOf(song.getDuration());
			String totalTime = d != 0 ? String.format("%d:%02d", d / 60, d % 60)
					: "-:--";
			this.totalTimeText.setText(totalTime);
		}
		updateProgress(song);
	}

	/**
	 * Stored statically, so it replaces the listener of any other instance.
	 */
	public void setPathListener(StringCallback listener) {
		directoryCallback = listener;
	}

	/**
	 * REPEAT_MODE_CHANGED is subscribed to but ignored by onPlayerEvent.
	 */
	public void registerPlaybackListeners() {
		this.playbackState = PlaybackManager.getInstance().getPlaybackState();
		EventManager.getInstance().register(this,
				EventManager.PLAY_STATE_CHANGED);
		EventManager.getInstance().register(this,
				EventManager.SONG_CHANGED);
		EventManager.getInstance().register(this,
				EventManager.PLAYLIST_CHANGED);
		EventManager.getInstance().register(this,
				EventManager.PROGRESS_CHANGED);
		EventManager.getInstance().register(this,
				EventManager.REPEAT_MODE_CHANGED);
	}

	/**
	 * Undoes onCreateView's registrations, so the next onCreateView registers afresh.
	 */
	@Override
	public void onDestroyView() {
		EventManager.getInstance().unregister(this);
		if (receiverRegistered) {
			receiverRegistered = false;
			getActivity().unregisterReceiver(receiver);
		}
		super.onDestroyView();
	}

	/**
	 * Without a current song, the widgets keep the defaults set in onCreateView.
	 */
	private void refreshNowPlaying() {
		Song song = PlaybackManager.getInstance().getCurrentSong();
		if (song != null) {
			bindSong(song);
			updatePlayState(false);
		}
	}

	/**
	 * Only a play-state change can pass true as toggle, taken from params[1], which must be a
	 * Boolean; song and playlist events pass false. Progress events update only the slider and
	 * time, and other events are ignored.
	 */
	@Override
	public void onPlayerEvent(int eventCode, Object... params) {
		if ((eventCode == EventManager.PLAYLIST_CHANGED)
				|| (eventCode == EventManager.SONG_CHANGED)
				|| (eventCode == EventManager.PLAY_STATE_CHANGED))

			updatePlayState(
					(eventCode == EventManager.PLAY_STATE_CHANGED)
							&& ((Boolean) params[1]).booleanValue());

		else if (eventCode == EventManager.PROGRESS_CHANGED)
			updateProgress(PlaybackManager.getInstance().getCurrentSong());
	}

	@Override
	public void onEmptyEvent(Object... params) {
		
	}
	/**
	 * Relies on the inflated menu holding action_search, because findItem returns null for an
	 * absent id.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.findItem(R.id.action_search).setVisible(false);
	}
}

/*
 * Process-wide registry that maps each event id to its listeners; register fills it and unregister
 * empties it. post is the only way events go out. It either dispatches at once or queues an
 * EventRunnable on the main-looper handler, and both paths end in dispatch. dispatch copies the
 * id's listener list under the lock and calls each listener outside it.
 */
package brivador.videoplayer.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hands playback events to the listeners registered for them. Listeners are always told on the
 * main thread: at once when the event is posted there, otherwise through a Handler on the main
 * looper.
 */
public class EventManager {

	/** Playing, paused or stopped. args[0] the song id, args[1] a Boolean, true when stopped. */
	public static final int PLAY_STATE_CHANGED = 1;
	/** Another song became current. args[0] the song id. */
	public static final int SONG_CHANGED = 2;
	/** A new list was handed to PlaybackManager. args[0] the number of songs. */
	public static final int PLAYLIST_CHANGED = 3;
	/** The current song's progress and elapsedSeconds moved. args[0] the song id. */
	public static final int PROGRESS_CHANGED = 4;
	/**
	 * For repeat mode changes. PlaybackManager.repeatMode is a field its callers write directly,
	 * so nothing posts this yet.
	 */
	public static final int REPEAT_MODE_CHANGED = 5;

	private static EventManager instance;

	/**
	 * A list is created on the first register for an id and is never removed, even once it is
	 * empty; every access is guarded by this object's lock.
	 */
	private final HashMap<Integer, ArrayList<PlayerListener>> listeners = new HashMap<Integer, ArrayList<PlayerListener>>();
	/**
	 * Bound to the main looper, so a queued EventRunnable runs on the main thread whichever thread
	 * posted it.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Synchronized, so two threads racing on the first call cannot create two registries.
	 */
	public static synchronized EventManager getInstance() {
		if (instance == null) {
			instance = new EventManager();
		}
		return instance;
	}

	/**
	 * Registering the same listener for the same id again changes nothing, so it is told once.
	 */
	public synchronized void register(PlayerListener listener, int eventId) {
		// A null listener is dropped here, so dispatch never calls one.
		if (listener == null) {
			return;
		}
		ArrayList<PlayerListener> list = listeners.get(eventId);
		if (list == null) {
			list = new ArrayList<PlayerListener>();
			listeners.put(eventId, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	/**
	 * Removes listener from every event id it was registered for.
	 */
	public synchronized void unregister(PlayerListener listener) {
		// Walks every id's list, so a listener that was never registered leaves all lists
		// unchanged.
		for (ArrayList<PlayerListener> list : listeners.values()) {
			list.remove(listener);
		}
	}

	/**
	 * Tells every listener registered for eventId. Listeners registered or removed while the
	 * event is being handed out take effect from the next event.
	 */
	public void post(final int eventId, final Object... args) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			dispatch(eventId, args);
		} else {
			mainHandler.post(new EventRunnable(eventId, args));
		}
	}

	private void dispatch(int eventId, Object... args) {
		ArrayList<PlayerListener> targets;
		synchronized (this) {
			ArrayList<PlayerListener> list = listeners.get(eventId);
			// An event with no listeners is dropped; nothing is kept for listeners that register
			// later.
			if (list == null || list.isEmpty()) {
				return;
			}
			// The copy is taken under the lock, and the listeners are called outside it. UI code
			// therefore never runs while the lock is held, and a listener can call register or
			// unregister without blocking or breaking this loop.
			targets = new ArrayList<PlayerListener>(list);
		}
		for (PlayerListener listener : targets) {
			listener.onPlayerEvent(eventId, args);
		}
	}

	private class EventRunnable implements Runnable {
		private final int eventId;
		private final Object[] args;

		EventRunnable(int eventId, Object[] args) {
			this.eventId = eventId;
			this.args = args;
		}

		@Override
		public void run() {
			dispatch(eventId, args);
		}
	}
}

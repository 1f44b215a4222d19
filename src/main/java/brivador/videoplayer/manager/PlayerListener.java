package brivador.videoplayer.manager;

/**
 * Receives playback events from EventManager, always on the main thread.
 */
public interface PlayerListener {

	/**
	 * eventType is one of the EventManager ids. For EventManager.PLAY_STATE_CHANGED, args[0] is the
	 * current song's id (an Integer, -1 without a song) and args[1] a Boolean that is true when
	 * playback stopped.
	 */
	void onPlayerEvent(int eventType, Object... args);

	/**
	 * A notice that carries no event id. EventManager does not send one at present.
	 */
	void onEmptyEvent(Object... args);
}

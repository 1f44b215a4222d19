package brivador.videoplayer.manager;

/**
 * Order in which PlaybackManager moves through its list.
 */
public enum PlaybackMode {
	/** In list order. */
	NORMAL,
	/** In a random order, when PlaybackManager.shuffleEnabled is set. */
	SHUFFLE
}

package brivador.videoplayer.util;

/**
 * Which songs a list holds. The ordinal is what travels in bundles and in PlaybackManager.playList,
 * so new values go at the end.
 */
public enum ListType {
	/** All music in MediaStore. */
	All,
	/** The songs of one album id. */
	Album,
	/** The songs of one artist id. */
	Artis,
	/** The songs kept as favourites in ResentPlay. */
	Favorite,
	/** The most played songs from MostPlay. */
	MostPlay
}

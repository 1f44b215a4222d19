package brivador.videoplayer.util;

import java.util.ArrayList;

import brivador.videoplayer.model.Song;

/**
 * Receives the result of SongLoader.load.
 */
public interface ItemsCallback {

	/**
	 * songs is never null; an empty list means nothing was found.
	 */
	void onSongsLoaded(ArrayList<Song> songs);
}

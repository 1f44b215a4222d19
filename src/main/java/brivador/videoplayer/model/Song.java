/*
 * Carries one audio entry: ids, text fields and file path set once in the constructor and read
 * through getters, plus four public progress fields that other code writes in place. SongLoader
 * builds it from MediaStore rows, turning milliseconds into seconds, or from stored rows that
 * already hold seconds.
 */
package brivador.videoplayer.model;

/**
 * One audio entry, from MediaStore or from the app's play-history tables. The text getters never
 * return null, because the database stores bind them as strings.
 */
public class Song {

	private int id;
	private long albumId;
	private String artist;
	private String title;
	private String displayName;
	/**
	 * Whole seconds as text, so 245 stands for 4:05.
	 */
	private String duration;
	/**
	 * Public and not final, so code holding the Song can replace it; getPath returns whatever is
	 * stored here at the time.
	 */
	public String path;

	/**
	 * Played part of the song as a fraction from 0 to 1, moved on by PlaybackManager.
	 */
	public float progress = 0.0f;
	/**
	 * Played part of the song in whole seconds, moved on together with progress.
	 */
	public int elapsedSeconds = 0;

	/**
	 * Last position stored in the play-history tables: a fraction and whole seconds.
	 */
	public float audioProgress = 0.0f;
	public int audioProgressSec = 0;

	public Song(int id, long albumId, String artist, String title, String displayName, String duration,
			String path) {
		this.id = id;
		this.albumId = albumId;
		this.artist = artist != null ? artist : ""; //$NON-NLS-1$
		this.title = title != null ? title : ""; //$NON-NLS-1$
		this.displayName = displayName != null ? displayName : ""; //$NON-NLS-1$
		// A missing duration becomes "0" rather than "", so Long.parseLong on getDuration gives 0
		// instead of throwing.
		this.duration = duration != null ? duration : "0"; //$NON-NLS-1$
		this.path = path != null ? path : ""; //$NON-NLS-1$
	}

	public int getId() {
		return id;
	}

	public long getAlbumId() {
		return albumId;
	}

	public String getArtist() {
		return artist;
	}

	public String getTitle() {
		return title;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Seconds as text; callers parse it with Long.parseLong.
	 */
	public String getDuration() {
		return duration;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return "Song[" + id + ", " + title + ", " + path + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}

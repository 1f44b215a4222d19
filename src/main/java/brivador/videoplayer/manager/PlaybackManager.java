/*
 * Keeps one playlist, an index into it and a single MediaPlayer, and carries out play, pause,
 * stop, seek and moves through the list for callers such as MusicPlayerReceiver. Every move
 * funnels into startSong, which releases the old player before opening the new song's path, so at
 * most one player exists at a time. While a song plays, a tick on the main looper writes its
 * position into the current Song's progress fields every 500 ms and posts PROGRESS_CHANGED. Song,
 * play-state and list changes go out through EventManager, and each successful start is recorded
 * in MostPlayStore.
 */
package brivador.videoplayer.manager;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import brivador.videoplayer.database.MostPlayStore;
import brivador.videoplayer.database.ResentPlayStore;
import brivador.videoplayer.mixvideoplayer.VPApplicationDMPlayer;
import brivador.videoplayer.model.Song;

/**
 * Plays a list of songs with one MediaPlayer on Song.path and keeps the current song. Meant to be
 * called on the main thread; completion and the progress tick run there too. Changes are told
 * through EventManager.
 */
public class PlaybackManager {

	/**
	 * Values of playbackState. STATE_PAUSED is set only by pause; STATE_PLAYING is set only after
	 * a successful start or resume.
	 */
	public static final int STATE_STOPPED = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_PAUSED = 2;

	private static final String TAG = "PlaybackManager"; //$NON-NLS-1$
	/**
	 * Delay between progress ticks; the first tick also comes this long after a start or a resume.
	 */
	private static final long PROGRESS_INTERVAL_MS = 500L;

	/**
	 * Created lazily by getInstance and never cleared.
	 */
	private static PlaybackManager instance;

	/**
	 * Read at each move to another song: next picks a random other song of the list.
	 */
	public boolean shuffleEnabled = false;
	/**
	 * 1 plays the current song again at its end; 0 moves on through the list.
	 */
	public int repeatMode = 0;

	/**
	 * An own copy of the list: playList copies the caller's songs into it, so later changes to the
	 * caller's list do not reach it.
	 */
	private final ArrayList<Song> playlist = new ArrayList<Song>();
	/** Index of the current song in playlist. */
	private int index = -1;
	private final Random random = new Random();

	/**
	 * startSong sets this before the player is opened, so it stays set even when opening fails;
	 * stop keeps it as well.
	 */
	private Song currentSong;
	/**
	 * Non-null only between a successful start and the next releasePlayer; a failed start leaves
	 * it null.
	 */
	private MediaPlayer player;
	private int playbackState = STATE_STOPPED;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * A single tick instance lets removeCallbacks cancel exactly the one that scheduleProgress
	 * posted.
	 */
	private final Runnable progressTick = new ProgressTick();
	private final MediaPlayer.OnCompletionListener completionListener = new CompletionListener();

	public static synchronized PlaybackManager getInstance() {
		if (instance == null) {
			instance = new PlaybackManager();
		}
		return instance;
	}

	/**
	 * The song that is playing, paused or was played last; null before anything was played.
	 */
	public Song getCurrentSong() {
		return currentSong;
	}

	public boolean isPlaying() {
		return playbackState == STATE_PLAYING;
	}

	/**
	 * True when a song is current but not playing: paused, stopped, or failed to start. A tap on it
	 * then plays it again.
	 */
	public boolean isPaused() {
		return currentSong != null && playbackState != STATE_PLAYING;
	}

	/**
	 * One of STATE_STOPPED, STATE_PLAYING and STATE_PAUSED.
	 */
	public int getPlaybackState() {
		return playbackState;
	}

	public int getRepeatMode() {
		return repeatMode;
	}

	/**
	 * Same id and path as the current song; list reloads make new Song objects for the same entry.
	 */
	public boolean isCurrentSong(Song song) {
		return song != null && currentSong != null && song.getId() == currentSong.getId()
				&& song.getPath().equals(currentSong.getPath());
	}

	/**
	 * Makes songs the list and plays it from song. type and id name where the list came from (a
	 * ListType ordinal and its album or artist id); playing does not need them. When song is
	 * already current, it is resumed if paused and left alone if playing. A song missing from songs
	 * is played as a list of its own.
	 */
	public void playList(ArrayList<Song> songs, Song song, int type, int id) {
		// A null start song leaves the list, the current song and the player untouched.
		if (song == null) {
			return;
		}
		ArrayList<Song> list = new ArrayList<Song>();
		if (songs != null) {
			list.addAll(songs);
		}
		// Example: songs [A, B, C] with song B gives index 1. A song D that is not in the list
		// gives the list [D] and index 0.
		int index = indexOf(list, song);
		if (index < 0) {
			list.clear();
			list.add(song);
			index = 0;
		}
		// A stopped current song does not count as the same song, so it is opened again from the
		// beginning rather than resumed.
		boolean sameSong = isCurrentSong(song) && playbackState != STATE_STOPPED;
		if (sameSong) {
			// Keep the object whose progress is moving.
			list.set(index, currentSong);
		}
		// The list and the index are replaced before starting, because startSong reads playlist by
		// position.
		playlist.clear();
		playlist.addAll(list);
		this.index = index;
		if (sameSong) {
			if (playbackState == STATE_PAUSED) {
				resumePlayer();
			}
		} else {
			startSong(index);
		}
		// Posted in every case, after any events startSong sent, and carries the new list size.
		EventManager.getInstance().post(EventManager.PLAYLIST_CHANGED, Integer.valueOf(playlist.size()));
	}

	/**
	 * Resumes the current song when paused, or starts it again when stopped. Another song of the
	 * list is started; a song outside the list is played on its own.
	 */
	public void play(Song song) {
		if (song == null) {
			return;
		}
		// For the current song, a playing state is left as it is.
		if (isCurrentSong(song)) {
			if (playbackState == STATE_PAUSED) {
				resumePlayer();
			} else if (playbackState == STATE_STOPPED) {
				// index still points at the current song, so a stopped song, or one that failed to
				// open, is opened again.
				startSong(index);
			}
			return;
		}
		int position = indexOf(playlist, song);
		if (position >= 0) {
			startSong(position);
		} else {
			// playList then replaces the whole list with this one song.
			ArrayList<Song> single = new ArrayList<Song>();
			single.add(song);
			playList(single, song, -1, -1);
		}
	}

	/**
	 * Pauses song if it is the current one and playing.
	 */
	public void pause(Song song) {
		if (!isCurrentSong(song) || player == null || playbackState != STATE_PLAYING) {
			return;
		}
		try {
			player.pause();
		} catch (IllegalStateException e) {
			Log.e(TAG, "pause failed", e); //$NON-NLS-1$
		}
		playbackState = STATE_PAUSED;
		// The tick is cancelled before a last read of the position, so the paused Song shows where
		// it stopped.
		handler.removeCallbacks(progressTick);
		updateProgress();
		postPlayState(false);
	}

	/**
	 * Stops playing and releases the player. The current song and the list stay, rewound, so play
	 * starts the song again.
	 */
	public void stop() {
		// With no song ever played there is nothing to stop, and no event is posted.
		if (currentSong == null) {
			return;
		}
		// The player is released rather than only stopped, so the next play opens the file again
		// through startSong; the progress is reset to zero to match.
		releasePlayer();
		playbackState = STATE_STOPPED;
		resetProgress(currentSong);
		postPlayState(true);
	}

	/**
	 * The next song of the list, from the last back to the first; a random other one under shuffle.
	 */
	public void playNext() {
		if (playlist.isEmpty()) {
			return;
		}
		// Example: with 3 songs and shuffle off, index 2 moves on to 0.
		startSong(nextIndex());
	}

	/**
	 * The previous song of the list, from the first round to the last.
	 */
	public void playPrevious() {
		if (playlist.isEmpty()) {
			return;
		}
		// Example: with 4 songs, index 0 goes to 3 and index 2 goes to 1. Shuffle is not consulted
		// here.
		startSong(index > 0 ? index - 1 : playlist.size() - 1);
	}

	/**
	 * Moves the current song to fraction (0 to 1) of its length, playing or paused.
	 */
	public void seek(Song song, float fraction) {
		if (!isCurrentSong(song) || player == null) {
			return;
		}
		fraction = Math.max(0f, Math.min(1f, fraction));
		int duration = durationMs();
		// With no known length there is nothing to scale, so the seek is dropped.
		if (duration <= 0) {
			return;
		}
		// Example: a duration of 200000 ms and a fraction of 0.25 give a target of 50000 ms. The
		// Song's progress is set right away instead of waiting for the next tick.
		int target = (int) (duration * fraction);
		try {
			player.seekTo(target);
		} catch (IllegalStateException e) {
			Log.e(TAG, "seek failed", e); //$NON-NLS-1$
			return;
		}
		setProgress(currentSong, target, duration);
		EventManager.getInstance().post(EventManager.PROGRESS_CHANGED, Integer.valueOf(currentSong.getId()));
	}

	/**
	 * NORMAL turns shuffle off. SHUFFLE keeps shuffleEnabled as the caller set it just before, so
	 * it serves for turning shuffle on and off; the next move reads it.
	 */
	public void setPlaybackMode(PlaybackMode mode) {
		if (mode == PlaybackMode.NORMAL) {
			shuffleEnabled = false;
		}
	}

	/**
	 * Keeps song in the favourites table (the PLAYLIST tab) with the given flag; 1 marks a
	 * favourite.
	 */
	public void addSong(Context context, Song song, int fav) {
		if (context == null || song == null) {
			return;
		}
		try {
			// Store failures are logged and swallowed, so the caller never sees an exception.
			ResentPlayStore.getInstance(context).saveResent(song, fav);
		} catch (Exception e) {
			Log.e(TAG, "saving favourite failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * Drops song from the favourites table.
	 */
	public void removeFavorite(Context context, Song song) {
		if (context == null || song == null) {
			return;
		}
		try {
			ResentPlayStore store = ResentPlayStore.getInstance(context);
			// deleteFromResent uses the database handle an earlier query set.
			Cursor cursor = store.getResentFavorites();
			if (cursor != null) {
				cursor.close();
			}
			store.deleteFromResent(song);
		} catch (Exception e) {
			Log.e(TAG, "removing favourite failed", e); //$NON-NLS-1$
		}
	}

	/**
	 * Starts the song at position of the list from its beginning and records the play. A song that
	 * cannot be opened leaves the manager stopped on it.
	 */
	private void startSong(int position) {
		// An out-of-range position, such as index -1 before any list was set, does nothing.
		if (position < 0 || position >= playlist.size()) {
			return;
		}
		index = position;
		Song song = playlist.get(position);
		// Releasing the old player first also cancels the tick and detaches its completion
		// listener, so it can no longer reach onSongCompleted.
		releasePlayer();
		currentSong = song;
		// Progress is cleared on the new Song before preparing, so views show zero even if opening
		// fails.
		resetProgress(song);
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setDataSource(song.path);
			// MediaPlayer.prepare is synchronous, so this call blocks the calling thread until the
			// file is ready to play.
			mediaPlayer.prepare();
			mediaPlayer.start();
			// player is assigned only after start succeeds; on failure the half-built player is
			// released below, and player stays null.
			player = mediaPlayer;
			playbackState = STATE_PLAYING;
		} catch (Exception e) {
			Log.e(TAG, "cannot play " + song.path, e); //$NON-NLS-1$
			mediaPlayer.release();
			playbackState = STATE_STOPPED;
		}
		// Only a song that actually started counts as a play in MostPlayStore and gets the
		// progress tick.
		if (playbackState == STATE_PLAYING) {
			recordPlay(song);
			scheduleProgress();
		}
		// SONG_CHANGED is posted even when opening failed; in that case it is followed by
		// PLAY_STATE_CHANGED with stopped set to true.
		EventManager.getInstance().post(EventManager.SONG_CHANGED, Integer.valueOf(song.getId()));
		postPlayState(playbackState == STATE_STOPPED);
	}

	private void resumePlayer() {
		// With no prepared player the state is left unchanged, and no event is posted.
		if (player == null) {
			return;
		}
		try {
			player.start();
		} catch (IllegalStateException e) {
			Log.e(TAG, "resume failed", e); //$NON-NLS-1$
			return;
		}
		playbackState = STATE_PLAYING;
		scheduleProgress();
		postPlayState(false);
	}

	/**
	 * The end of a song: the same again under repeat 1, else the next one (a random other one under
	 * shuffle). After the last one of the list playback stops.
	 */
	private void onSongCompleted() {
		// Example: with 3 songs, no shuffle and repeat 0, a completion at index 0 or 1 moves on,
		// and a completion at index 2 stops and rewinds. Under shuffle the list never ends.
		if (repeatMode == 1) {
			startSong(index);
		} else if (shuffleEnabled || index + 1 < playlist.size()) {
			startSong(nextIndex());
		} else {
			stop();
		}
	}

	private int nextIndex() {
		// Draws from size minus one values and shifts those at or above index up by one, so the
		// current song is never picked and the others are equally likely. Example: with 5 songs at
		// index 2, draws 0, 1, 2 and 3 map to 0, 1, 3 and 4.
		if (shuffleEnabled && playlist.size() > 1) {
			int next = random.nextInt(playlist.size() - 1);
			return next >= index ? next + 1 : next;
		}
		// With shuffle off, or with a single song, the index wraps from the last song back to 0;
		// with one song that replays it.
		return index + 1 < playlist.size() ? index + 1 : 0;
	}

	private void recordPlay(Song song) {
		Context context = VPApplicationDMPlayer.appContext;
		// Without the application's static context there is no store to write to, so the play goes
		// unrecorded.
		if (context == null) {
			return;
		}
		try {
			MostPlayStore.getInstance(context).save(song);
		} catch (Exception e) {
			Log.e(TAG, "recording the play failed", e); //$NON-NLS-1$
		}
	}

	private void releasePlayer() {
		handler.removeCallbacks(progressTick);
		if (player != null) {
			try {
				// The listener is detached before release, so a late completion from this player
				// cannot reach onSongCompleted.
				player.setOnCompletionListener(null);
				player.release();
			} catch (Exception e) {
				Log.e(TAG, "release failed", e); //$NON-NLS-1$
			}
			player = null;
		}
	}

	private void scheduleProgress() {
		// Removing first keeps at most one tick pending, so repeated starts or resumes do not
		// stack ticks.
		handler.removeCallbacks(progressTick);
		handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
	}

	private void updateProgress() {
		if (player == null || currentSong == null) {
			return;
		}
		int position;
		try {
			position = player.getCurrentPosition();
		} catch (IllegalStateException e) {
			// When the player cannot report a position, the last progress is kept as it was.
			return;
		}
		setProgress(currentSong, position, durationMs());
	}

	private static void setProgress(Song song, int positionMs, int durationMs) {
		// Example: a position of 90500 ms out of 181000 ms gives elapsedSeconds 90 and progress
		// 0.5; the audio fields mirror these values.
		song.elapsedSeconds = positionMs / 1000;
		// With no length the progress is 0, and min caps it at 1 if the position runs past the
		// length.
		song.progress = durationMs > 0 ? Math.min(1f, positionMs / (float) durationMs) : 0f;
		song.audioProgress = song.progress;
		song.audioProgressSec = song.elapsedSeconds;
	}

	private static void resetProgress(Song song) {
		setProgress(song, 0, 0);
	}

	/**
	 * The player's length, or the song's own duration when the player does not know it.
	 */
	private int durationMs() {
		int duration = 0;
		if (player != null) {
			try {
				duration = player.getDuration();
			} catch (IllegalStateException e) {
				duration = 0;
			}
		}
		if (duration <= 0 && currentSong != null) {
			try {
				// The Song's duration is read as whole seconds: "240" gives 240000 ms, and text
				// that is not a number gives 0.
				duration = (int) (Long.parseLong(currentSong.getDuration()) * 1000L);
			} catch (NumberFormatException e) {
				duration = 0;
			}
		}
		return duration;
	}

	private void postPlayState(boolean stopped) {
		// Without a current song, the id sent is -1.
		int id = currentSong != null ? currentSong.getId() : -1;
		EventManager.getInstance().post(EventManager.PLAY_STATE_CHANGED, Integer.valueOf(id), Boolean.valueOf(stopped));
	}

	private static int indexOf(ArrayList<Song> songs, Song song) {
		// Object equality is tried first; the loop then falls back to matching id and path, the
		// same test isCurrentSong uses.
		int index = songs.indexOf(song);
		if (index >= 0) {
			return index;
		}
		for (int i = 0; i < songs.size(); i++) {
			Song other = songs.get(i);
			if (other != null && other.getId() == song.getId() && other.getPath().equals(song.getPath())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Moves the current song's progress on and tells the listeners, while it plays.
	 */
	private class ProgressTick implements Runnable {
		@Override
		public void run() {
			// Once the song is paused, stopped or released, the tick does not post itself again,
			// which ends the loop.
			if (playbackState != STATE_PLAYING || player == null || currentSong == null) {
				return;
			}
			updateProgress();
			EventManager.getInstance().post(EventManager.PROGRESS_CHANGED, Integer.valueOf(currentSong.getId()));
			// Posting itself again keeps one tick running every 500 ms until the check above stops
			// it.
			handler.postDelayed(this, PROGRESS_INTERVAL_MS);
		}
	}

	private class CompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// A released player's late callback is ignored.
			if (mediaPlayer != player) {
				return;
			}
			onSongCompleted();
		}
	}
}

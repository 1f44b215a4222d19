/*
 * Receiver that looks up the PlaybackManager singleton's current song and maps the broadcast's
 * action to one manager call on that song. Media-button intents go through onMediaButton, which
 * reads the KeyEvent extra and maps its key code instead.
 */
package brivador.videoplayer.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import brivador.videoplayer.model.Song;

/**
 * Turns player broadcasts (notification buttons, headset keys, headphones unplugged) into
 * PlaybackManager calls. Without a current song every broadcast is ignored.
 */
public class MusicPlayerReceiver extends BroadcastReceiver {

	/**
	 * Custom actions, compared by equals with the intent's action, so a sender must use exactly
	 * these strings.
	 */
	public static final String ACTION_PREVIOUS = "musicplayer.previous"; //$NON-NLS-1$
	public static final String ACTION_PLAY = "musicplayer.play"; //$NON-NLS-1$
	public static final String ACTION_NEXT = "musicplayer.next"; //$NON-NLS-1$
	public static final String ACTION_PAUSE = "musicplayer.pause"; //$NON-NLS-1$
	public static final String ACTION_CLOSE = "musicplayer.close"; //$NON-NLS-1$

	public MusicPlayerReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		PlaybackManager manager = PlaybackManager.getInstance();
		Song song = manager.getCurrentSong();
		if (intent == null || intent.getAction() == null || song == null) {
			return;
		}
		String action = intent.getAction();
		if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
			// Headphones came out: do not go on playing through the speaker.
			manager.pause(song);
		} else if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
			onMediaButton(manager, song, (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT));
		} else if (ACTION_PLAY.equals(action)) {
			manager.play(song);
		} else if (ACTION_PAUSE.equals(action)) {
			manager.pause(song);
		} else if (ACTION_NEXT.equals(action)) {
			// Next and previous take no song; they move within the list the manager already holds.
			manager.playNext();
		} else if (ACTION_PREVIOUS.equals(action)) {
			manager.playPrevious();
		} else if (ACTION_CLOSE.equals(action)) {
			// stop releases the player but keeps the current song, so a later play broadcast
			// starts that song again from the beginning.
			manager.stop();
		}
	}

	/**
	 * Acts on the key press only, not on its release.
	 */
	private void onMediaButton(PlaybackManager manager, Song song, KeyEvent event) {
		if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
			return;
		}
		switch (event.getKeyCode()) {
		// The headset button and play/pause both toggle on the manager's playing state: a paused
		// or stopped current song is played, and a playing one is paused.
		case KeyEvent.KEYCODE_HEADSETHOOK:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			if (manager.isPlaying()) {
				manager.pause(song);
			} else {
				manager.play(song);
			}
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY:
			manager.play(song);
			break;
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			manager.pause(song);
			break;
		case KeyEvent.KEYCODE_MEDIA_NEXT:
			manager.playNext();
			break;
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
			manager.playPrevious();
			break;
		case KeyEvent.KEYCODE_MEDIA_STOP:
			manager.stop();
			break;
		// Any other key code is ignored.
		default:
			break;
		}
	}
}

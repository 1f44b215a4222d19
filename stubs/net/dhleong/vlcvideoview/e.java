// Stand-in for the VLC video view's completion callback: a MediaPlayer completion listener that does nothing unless overridden.
package net.dhleong.vlcvideoview;

import android.media.MediaPlayer;

public interface e extends MediaPlayer.OnCompletionListener {
    @Override
    default void onCompletion(MediaPlayer mp) {
    }
}

// Stand-in for the libVLC video view: hands each call on to android.widget.VideoView.
package net.dhleong.vlcvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VlcVideoView extends VideoView {
    /** The completion callback: a MediaPlayer completion listener that does nothing unless overridden. */
    public interface OnCompletionListener extends MediaPlayer.OnCompletionListener {
        @Override
        default void onCompletion(MediaPlayer mp) {
        }
    }

    private float rate = 1f;
    private MediaPlayer player;

    public VlcVideoView(Context context) {
        super(context);
        watchPrepared();
    }

    public VlcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchPrepared();
    }

    /** Keeps the prepared player so the rate can be applied once playback runs. */
    private void watchPrepared() {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                // VideoView starts playback right after this callback, so apply the rate after that.
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyRate();
                    }
                });
            }
        });
    }

    public void setVideoMrl(String path) {
        player = null;
        setVideoPath(path);
    }

    /** Jumps to a time, in milliseconds. */
    public void seekTo(long positionMs) {
        seekTo((int) positionMs);
    }

    public void play() {
        start();
        applyRate();
    }

    public void seekToPosition(long positionMs) {
        seekTo(positionMs);
    }

    /** Keeps the playback speed and applies it while playing (a speed set on a paused player would start it). */
    public void setRate(float rate) {
        this.rate = rate;
        applyRate();
    }

    private void applyRate() {
        if (player == null || Build.VERSION.SDK_INT < 23 || !isPlaying()) {
            return;
        }
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(rate));
        } catch (RuntimeException e) {
            // The speed is not supported here: playback goes on at the current speed.
        }
    }
}

/*
 * Wraps SeekBar's own change listener, fixes the maximum at 100 and passes only changes flagged
 * fromUser on to one SliderListener. setValue goes through setProgress, which SeekBar reports with
 * fromUser false, so changes made in code are filtered out.
 */
package brivador.videoplayer.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar from 0 to 100. Its listener hears only the user's moves, not setValue.
 */
public class Slider extends SeekBar {

    private SliderListener listener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no listener set, user moves are dropped; setting one later does not replay
                // them.
                if (fromUser && listener != null) {
                    listener.onValueChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Moves the slider to value (clamped to 0..100) without telling the listener. */
    public void setValue(int value) {
        // 130 becomes 100 and -5 becomes 0.
        setProgress(Math.max(0, Math.min(100, value)));
    }

    public void setOnValueChangedListener(SliderListener listener) {
        this.listener = listener;
    }
}

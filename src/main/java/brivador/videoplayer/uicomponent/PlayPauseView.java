/*
 * Draws itself entirely in onDraw from one flag. showPlay and showPause set playShown, update the
 * content description and invalidate, and the next draw paints a filled circle with either a
 * triangle or two bars. All sizes come from the padded area, so padding shrinks both the circle
 * and the icon.
 */
package brivador.videoplayer.uicomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round button that draws a play triangle or two pause bars. Its content description,
 * "Play" or "Pause", names the icon shown.
 */
public class PlayPauseView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * True draws the triangle; the constructor starts in this state.
     */
    private boolean playShown;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFF4CAF50);
        iconPaint.setColor(Color.WHITE);
        setClickable(true);
        showPlay();
    }

    /** Shows the play triangle. */
    public void showPlay() {
        playShown = true;
        setContentDescription("Play");
        invalidate();
    }

    /** Shows the two pause bars. */
    public void showPause() {
        playShown = false;
        setContentDescription("Pause");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The radius fits the smaller padded side; a 120 x 80 px content area gives r = 40.
        float r = Math.min(w, h) / 2f;
        // Skips drawing while the view has no size yet or the padding uses up all of it.
        if (r <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, r, circlePaint);
        // Half-height of the icon, 45% of the radius; r = 40 gives s = 18.
        float s = r * 0.45f;
        if (playShown) {
            // The shared Path is reset before reuse so that earlier triangles are not added to it.
            path.reset();
            // The back edge sits 0.7s left of centre and the tip s to the right, so the triangle
            // points right; s = 18 gives (cx-12.6, cy-18), (cx+18, cy) and (cx-12.6, cy+18).
            path.moveTo(cx - s * 0.7f, cy - s);
            path.lineTo(cx + s, cy);
            path.lineTo(cx - s * 0.7f, cy + s);
            path.close();
            canvas.drawPath(path, iconPaint);
        } else {
            // Each bar is 0.6s wide with its outer edge at 0.8s from centre, which leaves a gap of
            // 0.4s; s = 18 gives bars 10.8 wide with a 7.2 gap.
            float bar = s * 0.6f;
            canvas.drawRect(cx - s * 0.8f, cy - s, cx - s * 0.8f + bar, cy + s, iconPaint);
            canvas.drawRect(cx + s * 0.8f - bar, cy - s, cx + s * 0.8f, cy + s, iconPaint);
        }
    }
}

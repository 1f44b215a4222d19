/*
 * Places the panel using only panelState. setPanelState stores the state and requests a layout,
 * onMeasure works out headerHeight from the panel's first child, and onLayout uses that height to
 * put the panel at the top or with just its header showing. headerHeight is only valid after
 * onMeasure, so onLayout relies on the usual measure-then-layout order. Children after the second
 * are never measured or laid out.
 */
package brivador.videoplayer.slidinguppanelhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout of two children: the main content, and a panel that slides up over it. COLLAPSED shows
 * only the panel's header at the bottom, EXPANDED shows the whole panel over the layout.
 * The header is the panel's first child (its measured height); 64dp if the panel has no children.
 * The content fills the layout above the collapsed header. There is no dragging or animation.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    private static final int DEFAULT_HEADER_DP = 64;

    private PanelState panelState = PanelState.COLLAPSED;
    private PanelSlideListener listener;
    private int headerHeight;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View panel = getPanel();
        if (panel != null) {
            // Touches on the panel must not fall through to the content under it.
            panel.setClickable(true);
        }
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    /** Moves the panel to state at once, then tells the listener. */
    public void setPanelState(PanelState state) {
        if (state == null) {
            return;
        }
        panelState = state;
        // The listener runs at once, before the requested layout pass, so a listener that reads
        // the panel's position still sees the old placement.
        requestLayout();
        // With fewer than two children this is null, and the listener callbacks receive null.
        View panel = getPanel();
        if (listener != null) {
            boolean expanded = state == PanelState.EXPANDED;
            listener.onPanelSlide(panel, expanded ? 1f : 0f);
            if (expanded) {
                listener.onPanelExpanded(panel);
            } else {
                listener.onPanelCollapsed(panel);
            }
        }
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so an AT_MOST or UNSPECIFIED spec still fixes
        // this size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        headerHeight = 0;
        View panel = getPanel();
        if (panel != null) {
            // The panel is measured at the full layout height so that, placed at top 0 when
            // expanded, it covers the whole layout.
            panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            if (panel instanceof ViewGroup && ((ViewGroup) panel).getChildCount() > 0) {
                headerHeight = ((ViewGroup) panel).getChildAt(0).getMeasuredHeight();
            } else {
                // With no header child, 64dp is used; at density 2.0 this is round(128) = 128 px.
                headerHeight = Math.round(DEFAULT_HEADER_DP * getResources().getDisplayMetrics().density);
            }
            // Clamped so that height - headerHeight below is never negative; a 200 px header in a
            // 150 px layout gives 150 and a content height of 0.
            headerHeight = Math.min(headerHeight, height);
        }
        if (getChildCount() > 0) {
            // The content height is the space above the collapsed header in both states; expanding
            // does not resize it.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - headerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            // Collapsed top is height - headerHeight, e.g. 1920 - 168 = 1752; the panel keeps its
            // full height, so most of it lies past the layout's bottom edge.
            int top = panelState == PanelState.EXPANDED ? 0 : height - headerHeight;
            panel.layout(0, top, width, top + panel.getMeasuredHeight());
        }
    }
}

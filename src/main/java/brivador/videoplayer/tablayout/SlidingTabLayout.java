/*
 * setViewPager builds one TextView per adapter page inside a TabStrip and registers a
 * PageListener. From then on, page scrolls update selectionOffset and the scroll position, and a
 * page selection updates selected, recolours the tabs through updateTabs and scrolls the strip.
 * TabStrip.onDraw reads selected and selectionOffset from the outer class to place the indicator,
 * so those two fields are the state shared by the listener and the drawing. setDistributeEvenly
 * only affects tabs built afterwards; a colorizer is applied as soon as it is set.
 */
package brivador.videoplayer.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of tabs for a ViewPager: one TextView per page, titled by getPageTitle.
 * Tapping a tab selects its page; the selected tab and the indicator under it follow swipes.
 * Titles and indicator take the colorizer's colour; tabs not selected are dimmed.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip strip;
    private final float density;
    private ViewPager viewPager;
    private boolean distributeEvenly;
    private TabColorizer colorizer;
    /**
     * Index of the current page's tab; changed only in setViewPager and onPageSelected.
     */
    private int selected;
    /**
     * How far, from 0 to 1, the indicator has slid from the selected tab toward the next one.
     */
    private float selectionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** When true, the tabs share the width equally; call before setViewPager. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        this.colorizer = colorizer;
        updateTabs();
    }

    /** Builds one tab per page of pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        // Tabs are cleared even when pager is null, which leaves an empty strip.
        strip.removeAllViews();
        viewPager = pager;
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        pager.addOnPageChangeListener(new PageListener());
        PagerAdapter adapter = pager.getAdapter();
        // 16dp in pixels, truncated; at density 2.625 this is (int) 42.0 = 42.
        int padding = (int) (16 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            // A final copy of i for the click listener; on a click it reads the viewPager field as
            // it is at that moment.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Evenly: width 0 with weight 1, so the strip's width is split equally; otherwise each
            // tab is as wide as its title plus padding.
            strip.addView(tab, distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Starts from the pager's current page, so the indicator is in place before any scroll
        // callback arrives.
        selected = pager.getCurrentItem();
        selectionOffset = 0f;
        updateTabs();
    }

    private int colorAt(int position) {
        // Without a colorizer, every tab and the indicator use one fixed colour.
        return colorizer != null ? colorizer.getIndicatorColor(position) : 0xFF33B5E5;
    }

    /** Marks the selected tab, recolours the titles and redraws the indicator. */
    private void updateTabs() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(colorAt(i));
            // Unselected tabs keep the colorizer's colour, drawn at 60% opacity.
            tab.setAlpha(i == selected ? 1f : 0.6f);
        }
        strip.invalidate();
    }

    private void scrollToTab(int position, float offset) {
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's left edge, plus the part of its width already swiped, sits 24dp
            // from the left; left 300, width 200, offset 0.5 and density 2 give scrollTo(352).
            // HorizontalScrollView clamps this to its range, so a negative result for the first
            // tab becomes 0.
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (int) (24 * density), 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the left page of the pair in view, so the offset is used only when
            // that page is the selected one; dragging back toward the previous page leaves the
            // indicator where it is.
            selectionOffset = position == selected ? positionOffset : 0f;
            strip.invalidate();
            // The strip scrolls on every scroll frame, whichever tab is selected.
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            selected = position;
            selectionOffset = 0f;
            updateTabs();
            scrollToTab(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** The row of tabs; draws the indicator under the selected one, sliding toward the next. */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getChildAt gives null for an index out of range, so nothing is drawn when there are
            // no tabs.
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(selected + 1);
            if (next != null && selectionOffset > 0f) {
                // Both edges move linearly; a tab at 0..200 with the next at 200..500 and an
                // offset of 0.5 gives an indicator from 100 to 350.
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            paint.setColor(colorAt(selected));
            // The indicator is a 3dp bar along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), paint);
        }
    }
}

/*
 * Extends SwipeRefreshLayout so that refresh-state changes wait until the view has been measured
 * once. Calls to setRefreshing before the first onMeasure only record the wanted state, and the
 * last recorded value wins. The first measure then applies it, so setRefreshing(true) called early
 * shows the spinner once layout happens.
 */
package brivador.videogallery.myvideos;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class MySwipeRefreshLayout extends SwipeRefreshLayout
{
    private boolean measured = false;
    private boolean pendingRefreshing = false;

    public MySwipeRefreshLayout(Context context)
    {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured)
        {
            measured = true;
            // Goes through the override with measured now true, so the stored value reaches super.
            setRefreshing(pendingRefreshing);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing)
    {
        if (measured)
        {
            super.setRefreshing(refreshing);
        }
        else
        {
            pendingRefreshing = refreshing;
        }
    }

}

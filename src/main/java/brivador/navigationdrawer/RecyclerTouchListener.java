/*
 * Turns touches on a RecyclerView into row taps and long presses for a RecyclerItemListener, with
 * RecyclerGestureListener deciding which events count as a tap.
 */
package brivador.navigationdrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
{
    private GestureDetector gestureDetector;
    private RecyclerItemListener listener;

    @SuppressLint("NewApi")
    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerItemListener listener)
    {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this,recyclerView,listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
    {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees an event only when a row is under the finger and a listener exists; a
        // click fires when it reports a single tap-up.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e))
        {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Always returning false lets the RecyclerView keep handling scrolling, so this listener's
        // onTouchEvent is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e)
    {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
    {
    }
}

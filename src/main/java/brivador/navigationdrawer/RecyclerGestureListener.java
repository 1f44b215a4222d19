/*
 * Gesture callbacks for RecyclerTouchListener: taps are reported as handled so the touch listener
 * can fire item clicks, and long presses go to the item listener.
 */
package brivador.navigationdrawer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private final RecyclerItemListener listener;
    private final RecyclerView recyclerView;
    final RecyclerTouchListener host;

    RecyclerGestureListener(final RecyclerTouchListener host, final RecyclerView recyclerView,
                                   final RecyclerItemListener listener) {
        this.host = host;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent report the tap-up, which
        // RecyclerTouchListener checks before calling onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}

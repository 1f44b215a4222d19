// Short name for the support library's RecyclerView.OnItemTouchListener: the real callbacks hand on to the short ones.
package android.support.v7.widget;

import android.view.MotionEvent;

public interface dg extends RecyclerView.OnItemTouchListener {
    /** Short onInterceptTouchEvent. */
    boolean a(RecyclerView recyclerView, MotionEvent event);

    /** Short onTouchEvent. */
    void b(RecyclerView recyclerView, MotionEvent event);

    /** Short onRequestDisallowInterceptTouchEvent. */
    void a(boolean disallowIntercept);

    @Override
    default boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return a(recyclerView, event);
    }

    @Override
    default void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        b(recyclerView, event);
    }

    @Override
    default void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        a(disallowIntercept);
    }
}

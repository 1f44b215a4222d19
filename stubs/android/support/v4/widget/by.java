// Short name for the support library's SwipeRefreshLayout.OnRefreshListener: onRefresh hands on to the short a().
package android.support.v4.widget;

public interface by extends SwipeRefreshLayout.OnRefreshListener {
    /** Short onRefresh. */
    void a();

    @Override
    default void onRefresh() {
        a();
    }
}

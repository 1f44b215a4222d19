// Short name for the support library's PopupMenu.OnMenuItemClickListener: onMenuItemClick hands on to the short a(MenuItem).
package android.support.v7.widget;

import android.view.MenuItem;

public interface cn extends PopupMenu.OnMenuItemClickListener {
    /** Short onMenuItemClick. */
    boolean a(MenuItem item);

    @Override
    default boolean onMenuItemClick(MenuItem item) {
        return a(item);
    }
}

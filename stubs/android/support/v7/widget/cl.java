// Short name for the support library's PopupMenu: hands each short method on to the real one.
package android.support.v7.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public class cl extends PopupMenu {
    public cl(Context context, View anchor) {
        super(context, anchor);
    }

    public Menu a() {
        return getMenu();
    }

    public MenuInflater b() {
        return getMenuInflater();
    }

    public void c() {
        show();
    }

    public void a(cn listener) {
        setOnMenuItemClickListener(listener);
    }
}

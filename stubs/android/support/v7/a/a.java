// Short name for the support library's ActionBar: wraps the activity's real bar (which may be absent) and hands each short method on to it.
package android.support.v7.a;

import android.support.v7.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        if (bar != null) {
            bar.setTitle(title);
        }
    }

    public void a(boolean showHome) {
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(showHome);
        }
    }

    public void b() {
        if (bar != null) {
            bar.hide();
        }
    }
}

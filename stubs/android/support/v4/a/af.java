// Short name for the support library's FragmentManager: wraps a real one and hands each short method on to it.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class af {
    final FragmentManager manager;

    public af(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }

    public au a() {
        return new au(manager.beginTransaction());
    }
}

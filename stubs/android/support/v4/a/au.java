// Short name for the support library's FragmentTransaction: wraps a real one and hands each short method on to it.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class au {
    private final FragmentTransaction transaction;

    au(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public au b(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}

/*
 * Reloads the fragment's current listing. A null currentDirectory means the storage roots are
 * shown, so those are rebuilt; otherwise the same directory is read again. Any exception is logged
 * instead of reaching the caller.
 */
package brivador.navigationdrawer;

import android.util.Log;

class ReloadRunnable implements Runnable {
    final MediaStateReceiver receiver;

    ReloadRunnable(MediaStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        try {
            if (StorageBrowserFragment.currentDirectory == null) {
                StorageBrowserFragment.loadStorageRoots();
            } else {
                StorageBrowserFragment.browseDirectory(StorageBrowserFragment.currentDirectory);
            }
        } catch (Exception e2) {
            Log.e("tmessages", e2.toString());
        }
    }
}

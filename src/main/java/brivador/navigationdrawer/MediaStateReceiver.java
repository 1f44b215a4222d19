/*
 * Refreshes the storage browser's listing through a ReloadRunnable whenever one of the media
 * broadcasts that StorageBrowserFragment registers for arrives.
 */
package brivador.navigationdrawer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MediaStateReceiver extends BroadcastReceiver {
    final StorageBrowserFragment fragment;

    MediaStateReceiver(StorageBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Runnable runnable = new ReloadRunnable(this);

        // An unmounted broadcast waits one second on the list view's queue before reloading, and
        // every other action reloads at once inside onReceive.
        if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
            StorageBrowserFragment.listView.postDelayed(runnable, 1000);
        } else {
            runnable.run();
        }
    }
}

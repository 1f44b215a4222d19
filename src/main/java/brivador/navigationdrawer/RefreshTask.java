/*
 * AsyncTask that calls the host's loadMediaLibrary on a background thread; nothing is posted back
 * to the UI when it finishes.
 */
package brivador.navigationdrawer;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

public class RefreshTask extends AsyncTask<Void, Void, Void>
{
    final StorageBrowserFragment host;

    public RefreshTask(StorageBrowserFragment host)
    {
        this.host = host;
    }

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... voids)
    {
        host.loadMediaLibrary();
        return null;
    }
}

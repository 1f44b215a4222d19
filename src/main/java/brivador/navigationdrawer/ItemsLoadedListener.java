/*
 * Receives loaded songs and stores them as the host's queue, which FileItemClickListener searches
 * when an audio file is tapped.
 */
package brivador.navigationdrawer;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ItemsCallback;

import java.util.ArrayList;

class ItemsLoadedListener implements ItemsCallback
{
    final StorageBrowserFragment host;

    ItemsLoadedListener(StorageBrowserFragment host)
    {
        this.host = host;
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> result)
    {
        host.queue = result;
    }
}

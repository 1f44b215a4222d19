/*
 * Saved browsing level: directory, display path and list scroll position, restored when going
 * back.
 */
package brivador.navigationdrawer;

import java.io.File;

class BrowseState
{
    final StorageBrowserFragment host;
    File directory;
    int scrollIndex;
    int scrollOffset;
    String path;
    BrowseState(StorageBrowserFragment host)
    {
        this.host = host;
    }
};

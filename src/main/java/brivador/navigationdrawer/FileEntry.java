package brivador.navigationdrawer;

import java.io.File;

/**
 * File or directory entry
 */
class FileEntry
{
    String thumbnailPath;
    int icon;
    /**
     * A null file marks the go-back entry.
     */
    File file;
    String title;
    /**
     * extension and subtitle start as empty strings, so the adapter's length calls have a value.
     */
    String extension = "";
    String subtitle = "";
}

package brivador.navigationdrawer;

import java.io.File;

/**
 * File or directory entry
 */
class FileEntry
{
    String tint;
    int iconRes;
    /**
     * A null file marks the go-back entry.
     */
    File file;
    String path;
    /**
     * name and detail start as empty strings, so the adapter's length calls have a value.
     */
    String name = "";
    String detail = "";
}

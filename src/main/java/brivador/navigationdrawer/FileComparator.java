/*
 * Orders directories before plain files, then by name ignoring case, so folder "b" sorts before
 * file "A".
 */
package brivador.navigationdrawer;

import java.io.File;
import java.util.Comparator;

class FileComparator implements Comparator
{
    public int compareFiles(File lhs, File rhs)
    {
        return lhs.isDirectory() != rhs.isDirectory() ?
                (lhs.isDirectory() ? -1 : 1) :
                lhs.getName().compareToIgnoreCase(rhs.getName());
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        // Both arguments are cast, so a non-File throws ClassCastException.
        return compareFiles((File)lhs, (File)rhs);
    }
}

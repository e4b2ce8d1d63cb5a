package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/**
 * Orders a folder listing: folders before files, each by name, ignoring case.
 */
public class FileComparator implements Comparator<File> {

    public FileComparator(Context context) {
    }

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        return a.getName().compareToIgnoreCase(b.getName());
    }
}

/*
 * Holds a Context and offers a recursive byte count for a file or a directory tree.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    public final Context context;

    public StorageUtils(Context context) {
        this.context = context;
    }

    /**
     * Example: a folder with 100- and 50-byte files plus a subfolder holding a 25-byte file gives
     * 175.
     */
    public static long getDirectorySize(File file) {
        long nestedSize;
        if (!file.isDirectory()) {
            // For a non-directory this returns File.length, which is 0 when the path does not
            // exist.
            return file.length();
        }

        long size = 0L;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error or for an unreadable directory, which then counts
        // as 0 bytes.
        if (files != null) {
            for (File child : files) {
                nestedSize = getDirectorySize(child);
                size += nestedSize;
            }
        }

        return size;
    }
}

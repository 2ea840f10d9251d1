/*
 * Describes a walk from one root file, with direction fixed to 2 and maxDepth at
 * Integer.MAX_VALUE; each iterator() call starts a fresh FileTreeIterator over the same root.
 */
package app.files;

import a0.PlayCoreUtils;

import java.io.File;
import java.util.Iterator;

public final class FileTreeWalk implements wh.h_2 {

    public final int direction;

    public final File root;
    public final int maxDepth = Integer.MAX_VALUE;

    public FileTreeWalk(File file) {
        PlayCoreUtils.checkNotNull("direction", 2);
        this.root = file;
        this.direction = 2;
    }

    @Override
    public final Iterator iterator() {
        return new FileTreeIterator(this);
    }
}

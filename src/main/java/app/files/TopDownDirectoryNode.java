/*
 * Directory node that returns its directory on the first nextFile call, lists it on the second,
 * and then hands out one entry per call until null. Because FileTreeIterator pushes a new node for
 * each child directory, every directory is reported before its contents.
 */
package app.files;

import java.io.File;

public final class TopDownDirectoryNode extends DirectoryNode {
    public File[] children;
    public int childIndex;
    public boolean rootVisited;
    public final FileTreeIterator walker;

    public TopDownDirectoryNode(FileTreeIterator fileTreeIterator, File file) {
        super(file);
        hb.a_2.l("rootDir", file);
        this.walker = fileTreeIterator;
    }

    // Returns the directory itself first, then its children
    @Override // app.files.FileNode
    public final File nextFile() {
        if (!this.rootVisited) {
            this.walker.walk.getClass();
            this.rootVisited = true;
            return root;
        }
        File[] current = this.children;
        // Once every listed child has been handed out, return null without listing the directory
        // again.
        if (current != null) {
            int i = this.childIndex;
            hb.a_2.i(current);
            if (i >= current.length) {
                this.walker.walk.getClass();
                return null;
            }
        }
        // An unreadable directory (listFiles gives null) or an empty one ends the node right away,
        // after only the directory itself has been returned.
        if (this.children == null) {
            File[] listed = root.listFiles();
            this.children = listed;
            if (listed == null) {
                this.walker.walk.getClass();
            }
            File[] loaded = this.children;
            if (loaded == null) {
                this.walker.walk.getClass();
                return null;
            }
            hb.a_2.i(loaded);
            if (loaded.length == 0) {
                this.walker.walk.getClass();
                return null;
            }
        }
        File[] remaining = this.children;
        hb.a_2.i(remaining);
        int i2 = this.childIndex;
        this.childIndex = i2 + 1;
        return remaining[i2];
    }
}

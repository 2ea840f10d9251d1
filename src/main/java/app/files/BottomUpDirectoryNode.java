/*
 * Directory node that lists its directory lazily on the first nextFile call and hands out one
 * listed entry per call, then the directory itself, then null. If listFiles returns null, the node
 * goes straight to returning the directory.
 */
package app.files;

import java.io.File;

public final class BottomUpDirectoryNode extends DirectoryNode {
    public File[] children;
    public int childIndex;
    public boolean childrenDone;
    public boolean rootVisited;
    public final FileTreeIterator walker;

    public BottomUpDirectoryNode(FileTreeIterator fileTreeIterator, File file) {
        super(file);
        hb.a_2.l("rootDir", file);
        this.walker = fileTreeIterator;
    }

    // Returns the children first and the directory itself last
    @Override // app.files.FileNode
    public final File nextFile() {
        // Listing happens at most once: children stays set after a successful listing, and
        // childrenDone stops a failed listing from being retried on every later call.
        if (!this.childrenDone && this.children == null) {
            this.walker.walk.getClass();
            File[] listed = root.listFiles();
            this.children = listed;
            if (listed == null) {
                this.walker.walk.getClass();
                this.childrenDone = true;
            }
        }
        File[] files = this.children;
        if (files != null && this.childIndex < files.length) {
            hb.a_2.i(files);
            int i = this.childIndex;
            this.childIndex = i + 1;
            return files[i];
        }
        if (!this.rootVisited) {
            this.rootVisited = true;
            return root;
        }
        this.walker.walk.getClass();
        return null;
    }
}

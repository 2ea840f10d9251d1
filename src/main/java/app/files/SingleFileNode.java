package app.files;

import java.io.File;

public final class SingleFileNode extends FileNode {
    public boolean visited;

    public SingleFileNode(File file) {
        super(file);
        hb.a_2.l("rootFile", file);
    }

    @Override // app.files.FileNode
    public final File nextFile() {
        // Yields the file exactly once, and every later call returns null.
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return root;
    }
}

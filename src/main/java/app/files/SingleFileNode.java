/*
 * Node for a root that is a plain file: the first nextFile call marks it visited and returns the
 * file, and every later call returns null, so the file is reported exactly once.
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SingleFileNode extends FileNode {
    public boolean visited;

    public SingleFileNode(File file) {
        super(file);
        Intrinsics.checkNotNullParameter(file, "rootFile");
    }

    @Override // app.files.FileNode
    public final File nextFile() {
        if (this.visited) {
            return null;
        }
        this.visited = true;
        return root;
    }
}

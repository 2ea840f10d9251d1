/*
 * Base of the directory nodes; construction fails on a null directory.
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public abstract class DirectoryNode extends FileNode {
    public DirectoryNode(File file) {
        super(file);
        Intrinsics.checkNotNullParameter(file, "rootDir");
    }
}

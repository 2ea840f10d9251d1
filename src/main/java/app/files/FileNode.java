/*
 * Base of the tree-walk nodes: each holds a non-null root and yields files one per nextFile call,
 * with null once it is finished.
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public abstract class FileNode {

    public final File root;

    public FileNode(File file) {
        Intrinsics.checkNotNullParameter(file, "root");
        this.root = file;
    }

    public abstract File nextFile();
}

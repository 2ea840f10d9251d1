package app.files;

import java.io.File;

/**
 * Base for nodes whose root is a directory whose children are listed.
 */
public abstract class DirectoryNode extends FileNode {
    public DirectoryNode(File file) {
        super(file);
        hb.a_2.l("rootDir", file);
    }
}

package app.files;

import java.io.File;

public final class SourceFileMissingException extends FileException {
    public SourceFileMissingException(File file) {
        // No target file is given, and the int argument does not reach the message.
        this(file, null, "The source file doesn't exist.", 2);
    }

    public SourceFileMissingException(File file, File file2, String str, int i) {
        super(file, file2, str);
    }
}

/*
 * IOException whose message names a file, an optional second file after an arrow and an optional
 * reason after a colon.
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public class FileException extends IOException {
    public FileException(int i) {
    }

    /**
     * Example: files a and b with reason "gone" give "a -> b: gone"; with both extras null the
     * message is just "a".
     */
    private static String message(File file, File file2, String reason) {
        StringBuilder builder = new StringBuilder(file.toString());
        if (file2 != null) {
            builder.append(" -> " + file2);
        }
        if (reason != null) {
            builder.append(": ".concat(reason));
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }

    public FileException(File file, File file2, String reason) {
        super(message(file, file2, reason));
    }
}

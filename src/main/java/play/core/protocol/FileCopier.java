/*
 * Contract for copying between two files for a given object, reporting success.
 */
package play.core.protocol;

import java.io.File;

public interface FileCopier {
    boolean copy(Object obj, File file, File file2);
}

/*
 * Contract for adding dex paths to a ClassLoader and installing files into it.
 */
package play.core.protocol;

import java.io.File;
import java.util.HashSet;

public interface ClassLoaderInjector {
    void addDexPaths(ClassLoader classLoader, HashSet hashSet);

    boolean install(ClassLoader classLoader, File file, File file2, boolean z10);
}

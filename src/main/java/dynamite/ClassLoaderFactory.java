/*
 * Creates delegate-last class loaders for a dex path and parent; prepare has no body.
 */
package dynamite;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaderFactory {

	public static void prepare() {
	}

	public static DelegateLastClassLoader createDelegateLoader(final String dexPath, final ClassLoader parent) {
		return new DelegateLastClassLoader(dexPath, parent);
	}
}

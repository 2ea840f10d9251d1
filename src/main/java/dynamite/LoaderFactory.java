/*
 * Builds a ModuleSelection for a module id from context and version source.
 */
package dynamite;

import android.content.Context;

import modules.ModuleSelection;

public interface LoaderFactory {

	ModuleSelection createLoader(Context context, String moduleId, VersionSource source);
}

package dynamite;

import android.content.Context;

/**
 * Supplies a module's local and remote version numbers for a context.
 */
public interface VersionSource {

	int getLocalVersion(Context context, String moduleId);

	int getRemoteVersion(Context context, String moduleId, boolean forceRefresh);
}

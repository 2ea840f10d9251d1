package app.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import assetpack.ContextHolder;
import assetpack.UpdateHandler;

import common.ContextBoundCache;
import common.ContextSource;

import play.core.protocol.Provider;

import util.Checks;

/**
 * Provider that, depending on kind, returns the app update manager, builds an UpdateHandler or a
 * ContextBoundCache from a context, or reads the local testing directory from the app's manifest
 * metadata. Only one dependency is held, and the type it must have differs per kind.
 */
public final class ClientFactory implements Provider {
    public final int kind;
    public final Provider dependency;

    public ClientFactory(Provider dependency, int kind) {
        this.kind = kind;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider dependency = this.dependency;
        switch (kind) {
            case 0:
                AppUpdateManagerImpl appUpdateManagerImpl = (AppUpdateManagerImpl) dependency.get();
                // The manager is checked for null and otherwise returned as the dependency
                // supplied it.
                Checks.checkNotNull(appUpdateManagerImpl);
                return appUpdateManagerImpl;
            case 1:
                Context context = ((ContextHolder) dependency).context();
                return new UpdateHandler(context);
            case 2:
                Context context2 = ((ContextHolder) dependency).context();
                try {
                    // 128 is PackageManager.GET_META_DATA; without that flag metaData would not be
                    // filled in.
                    BaseBundle bundle = context2.getPackageManager().getApplicationInfo(context2.getPackageName(), 128).metaData;
                    if (bundle != null) {
                        return bundle.getString("local_testing_dir");
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // Null when the app has no metadata, when the key is absent, or when the package
                // lookup fails.
                return null;
            default:
                // The context is read from the ContextSource's holder field directly, not through
                // a get call.
                Context context3 = ((ContextSource) dependency).holder.context;
                Checks.checkNotNull(context3);
                return new ContextBoundCache(context3);
        }
    }
}

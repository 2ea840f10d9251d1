/*
 * Provider that builds one of five objects by kind from three other providers: the app update
 * manager, the asset pack service, the asset pack manager, a state store, or a LazyComponents
 * bundle. Dependencies are cast per kind, so the wiring must match the kind. Kind 3 decides at
 * call time, from the app's manifest metadata, which of two store sources to use.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import assetpack.AssetPackClient;
import assetpack.AssetPackManager;
import assetpack.AssetPackRegistry;
import assetpack.AssetPackService;
import assetpack.AssetPackStorage;
import assetpack.ContextHolder;
import assetpack.StateStore;

import common.LazyComponents;

import internal.ExtractionCallback;

import play.core.protocol.ExtractorHost;
import play.core.protocol.ExtractorSource;
import play.core.protocol.Provider;

import util.Checks;

public final class ManagerFactory implements Provider {
    public final int kind;
    public final Provider dependency2;
    public final Provider dependency0;
    public final Provider dependency1;

    public ManagerFactory(Provider dependency0, Provider dependency1, Provider dependency2, int kind) {
        this.kind = kind;
        this.dependency0 = dependency0;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider dependency2 = this.dependency2;
        Provider dependency1 = this.dependency1;
        Provider dependency0 = this.dependency0;

        switch (kind) {
            case 0:
                Object productViewController = dependency0.get();
                UpdateServiceClient handlerProvider = (UpdateServiceClient) dependency1.get();
                Context context = ((ContextProvider) dependency2).gmsModule.w;
                Checks.checkNotNull(context);
                // Order matters: the service manager comes from dependency0, the client from
                // dependency1, and the context from the ContextProvider in dependency2.
                return new AppUpdateManagerImpl((LoginListener) productViewController, handlerProvider, context);
            case 1:
                Context context2 = ((ContextHolder) dependency0).context();
                Object spec = dependency1.get();
                Object options = dependency2.get();
                return new AssetPackService(context2, (AssetPackRegistry) spec, (AssetPackManager) options);
            case 2:
                Object redirectionHandler = dependency0.get();
                Object localeProvider = dependency1.get();
                ExtractionCallback extractionCallback = (ExtractionCallback) dependency2.get();
                return new AssetPackManager((AssetPackClient) redirectionHandler, (AssetPackStorage) localeProvider, extractionCallback);
            case 3:
                Context context3 = ((ContextHolder) dependency0).context();
                // Both sources are wrapped, but get is called only on the one selected below.
                Object given = ExtractorSource.asHost(dependency1);
                Object actual = ExtractorSource.asHost(dependency2);
                String str = null;
                try {
                    // 128 is PackageManager.GET_META_DATA; a failed package lookup or absent
                    // metadata leaves str null.
                    BaseBundle bundle = context3.getPackageManager().getApplicationInfo(context3.getPackageName(), 128).metaData;
                    if (bundle != null) {
                        str = bundle.getString("local_testing_dir");
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // Without a local testing directory the first store is used, otherwise the second.
                StateStore stateStore = (StateStore) (str == null ? ((ExtractorSource) given).get() : ((ExtractorSource) actual).get());
                Checks.checkNotNull(stateStore);
                return stateStore;
            default:
                // All three dependencies are wrapped by ExtractorSource.asHost and passed on
                // without calling their get.
                ExtractorHost first = ExtractorSource.asHost(dependency0);
                ExtractorHost second = ExtractorSource.asHost(dependency1);
                ExtractorHost third = ExtractorSource.asHost(dependency2);
                return new LazyComponents(first, second, third);
        }
    }
}

/*
 * Provider that builds one of four objects chosen by kind, drawing its inputs from two other
 * providers. Each kind casts its dependencies to specific types, so the providers wired in must
 * match the kind or get throws ClassCastException. Kinds 0 to 2 construct a new object on every
 * call. The default kind returns whatever controller its dependency supplies, after passing two
 * component names to LoginPresenter.enableComponent.
 */
package app.update;

import android.content.ComponentName;
import android.content.Context;

import assetpack.AssetPackClient;
import assetpack.AssetPackController;
import assetpack.AssetPackDownloader;
import assetpack.AssetPackStorage;
import assetpack.ContextHolder;

import common.LoginPresenter;

import play.core.protocol.ExtractorHost;
import play.core.protocol.ExtractorSource;
import play.core.protocol.Provider;

import util.Checks;

public final class AssetPackFactory implements Provider {
    public final int kind;
    public final Provider dependency1;
    public final Provider dependency;

    public AssetPackFactory(Provider dependency, Provider dependency1, int kind) {
        this.kind = kind;
        this.dependency = dependency;
        this.dependency1 = dependency1;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider dependency1 = this.dependency1;
        Provider dependency = this.dependency;
        switch (kind) {
            case 0:
                // The context is read straight from the module behind the ContextProvider rather
                // than through its get, and must not be null.
                Context context = ((ContextProvider) dependency).gmsModule.w;
                Checks.checkNotNull(context);
                Object storageUtils = dependency1.get();
                return new LoginListener(context, (StorageUtils) storageUtils);

            case 1:
                Context context2 = ((ContextHolder) dependency).context();
                Object assetPackStorage = dependency1.get();
                return new AssetPackClient(context2, (AssetPackStorage) assetPackStorage);

            case 2:
                Object userProvider = dependency.get();
                // dependency1 is passed on wrapped by ExtractorSource.asHost instead of being
                // resolved through get here.
                ExtractorHost extractorHost = ExtractorSource.asHost(dependency1);
                return new AssetPackDownloader((AssetPackClient) userProvider, extractorHost);

            default:
                // dependency supplies the controller and dependency1 the context, the reverse of
                // the order in cases 1 and 2.
                Object assetPackService = dependency.get();
                Context context3 = ((ContextHolder) dependency1).context();
                AssetPackController assetService = (AssetPackController) assetPackService;

                // Both component names are built from this app's package and handed to
                // LoginPresenter.enableComponent before the controller is returned.
                LoginPresenter.enableComponent(context3.getPackageManager(), new ComponentName(context3.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"));
                LoginPresenter.enableComponent(context3.getPackageManager(), new ComponentName(context3.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"));

                Checks.checkNotNull(assetService);
                return assetService;
        }
    }
}

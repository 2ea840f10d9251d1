/*
 * Provider that chooses by kind between an UpdateServiceClient built from the module context, an
 * ExtractorHolder around a wrapped dependency, and a ProductDiffCallbackWrapper around an
 * AssetPackClient. The single dependency must have the type its kind casts to.
 */
package app.update;

import android.content.Context;

import assetpack.AssetPackClient;
import assetpack.ExtractorHolder;
import assetpack.ProductDiffCallbackWrapper;

import play.core.protocol.ExtractorHost;
import play.core.protocol.ExtractorSource;
import play.core.protocol.Provider;

import util.Checks;

public final class ServiceFactory implements Provider {
    public final int kind;
    public final Provider dependency;

    public ServiceFactory(Provider dependency, int kind) {
        this.kind = kind;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Provider dependency = this.dependency;
        switch (kind) {
            case 0:
                // The module context is read directly, so a null fails here rather than inside the
                // client.
                Context context = ((ContextProvider) dependency).gmsModule.w;
                Checks.checkNotNull(context);
                return new UpdateServiceClient(context);
            case 1:
                ExtractorHost extractorHost = ExtractorSource.asHost(dependency);
                return new ExtractorHolder(extractorHost);
            default:
                // The default kind resolves the dependency now and casts it to AssetPackClient.
                Object dependencyInstance = dependency.get();
                return new ProductDiffCallbackWrapper((AssetPackClient) dependencyInstance);
        }
    }
}

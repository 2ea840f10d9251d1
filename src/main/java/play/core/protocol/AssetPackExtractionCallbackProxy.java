/*
 * Wraps a remote IBinder with the asset pack extraction callback descriptor string, without
 * implementing any service interface.
 */
package play.core.protocol;

import android.os.IBinder;
import x7.BinderProxyBase;

public final class AssetPackExtractionCallbackProxy extends BinderProxyBase {
    public AssetPackExtractionCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback", 4);
    }
}

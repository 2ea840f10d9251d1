/*
 * Wraps a remote IBinder together with the asset module service interface descriptor string.
 */
package play.core.protocol;

import android.os.IBinder;
import x7.BinderProxyBase;

public final class AssetModuleServiceProxy extends BinderProxyBase implements AssetModuleServiceInterface {
    public AssetModuleServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService", 4);
    }
}

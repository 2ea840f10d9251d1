/*
 * Wraps a remote IBinder together with the app update service interface descriptor string.
 */
package play.core.protocol;

import android.os.IBinder;
import x7.BinderProxyBase;

public final class AppUpdateServiceProxy extends BinderProxyBase implements AppUpdateServiceInterface {
    public AppUpdateServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.appupdate.protocol.IAppUpdateService", 4);
    }
}

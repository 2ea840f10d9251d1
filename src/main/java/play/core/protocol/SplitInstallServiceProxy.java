/*
 * Wraps a remote IBinder together with the split install service interface descriptor string.
 */
package play.core.protocol;

import android.os.IBinder;
import x7.BinderProxyBase;

public final class SplitInstallServiceProxy extends BinderProxyBase implements SplitInstallServiceInterface {
    public SplitInstallServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.splitinstall.protocol.ISplitInstallService", 4);
    }
}

/*
 * Wraps a remote IBinder together with the in-app review service interface descriptor string.
 */
package play.core.protocol;

import android.os.IBinder;
import x7.BinderProxyBase;

public final class InAppReviewServiceProxy extends BinderProxyBase implements InAppReviewServiceInterface {
    public InAppReviewServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService", 4);
    }
}

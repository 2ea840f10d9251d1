/*
 * Binder proxy for the cast notification actions provider, which passes its interface descriptor
 * string to BinderProxyBase.
 */
package app.cache;

import android.os.IBinder;

import binders.BinderProxyBase;

public final class NotificationActionsProxy extends BinderProxyBase {
    public NotificationActionsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider", 1);
    }
}

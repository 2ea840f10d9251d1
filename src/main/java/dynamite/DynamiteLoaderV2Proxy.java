/*
 * Client proxy for the second loader binder interface. Its two calls share one argument layout
 * (interface, string, int, second interface) and differ only in transaction code: 2 for
 * createModuleContext and 3 for loadModuleV2. Each returns the reply's strong binder wrapped as a
 * RemoteObject.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import parcels.ParcelHelper;
import wrapper.RemoteObject;
import wrapper.RemoteObjectStub;

public final class DynamiteLoaderV2Proxy extends BinderProxyBase {
  public DynamiteLoaderV2Proxy(final IBinder iBinder) {
    super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 2);
  }

  public final RemoteObject createModuleContext(final RemoteObjectStub wrapped, final String s, final int n, final RemoteObjectStub extra) throws RemoteException {
    final Parcel data = this.obtainRequest();
    ParcelHelper.writeInterface(data, wrapped);
    data.writeString(s);
    data.writeInt(n);
    // Fields are read remotely in write order, so reordering these writes breaks the call.
    ParcelHelper.writeInterface(data, extra);
    final Parcel reply = this.transactAndReply(data, 2);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject loadModuleV2(final RemoteObjectStub wrapped, final String s, final int n, final RemoteObjectStub extra) throws RemoteException {
    final Parcel data = this.obtainRequest();
    ParcelHelper.writeInterface(data, wrapped);
    data.writeString(s);
    data.writeInt(n);
    ParcelHelper.writeInterface(data, extra);
    final Parcel reply = this.transactAndReply(data, 3);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}

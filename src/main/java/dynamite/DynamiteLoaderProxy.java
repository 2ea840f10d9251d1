/*
 * Client proxy for the loader binder interface. Each call fills a request parcel in the order the
 * remote side reads it and sends it with its own transaction code. It then reads back either an
 * int or a strong binder wrapped as a RemoteObject. The codes are 6 for the version, 2 and 4 for
 * the three-argument module calls, 8 for the variant with a second interface and 7 for the
 * boolean-and-long variant.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import parcels.ParcelHelper;
import wrapper.RemoteObject;
import wrapper.RemoteObjectStub;

public final class DynamiteLoaderProxy extends BinderProxyBase {
  public DynamiteLoaderProxy(final IBinder iBinder) {
    super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", 2);
  }

  public final int getVersion() throws RemoteException {
    final Parcel reply = this.transactAndReply(this.obtainRequest(), 6);
    final int version = reply.readInt();
    // The int is read before the reply is recycled, because a recycled parcel goes back to the
    // pool and must not be read.
    reply.recycle();
    return version;
  }

  public final RemoteObject getModule(final RemoteObjectStub wrapped, final String s, final int n) throws RemoteException {
    final Parcel data = this.obtainRequest();
    ParcelHelper.writeInterface(data, wrapped);
    data.writeString(s);
    data.writeInt(n);
    final Parcel reply = this.transactAndReply(data, 2);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject getModuleWithFallback(final RemoteObjectStub wrapped, final String s, final int n, final RemoteObjectStub extra) throws RemoteException {
    final Parcel data = this.obtainRequest();
    ParcelHelper.writeInterface(data, wrapped);
    data.writeString(s);
    data.writeInt(n);
    // The second interface is written last; moving it earlier would misalign every field the
    // remote side reads.
    ParcelHelper.writeInterface(data, extra);
    final Parcel reply = this.transactAndReply(data, 8);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject loadModule(final RemoteObjectStub wrapped, final String s, final int n) throws RemoteException {
    final Parcel data = this.obtainRequest();
    ParcelHelper.writeInterface(data, wrapped);
    data.writeString(s);
    data.writeInt(n);
    final Parcel reply = this.transactAndReply(data, 4);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }

  public final RemoteObject loadModuleWithSignal(final RemoteObjectStub wrapped, final String s, final boolean flag, final long n) throws RemoteException {
    final Parcel data = this.obtainRequest();
    ParcelHelper.writeInterface(data, wrapped);
    data.writeString(s);
    // The boolean travels as an int, 1 for true and 0 for false, ahead of the long.
    data.writeInt((int)(flag ? 1 : 0));
    data.writeLong(n);
    final Parcel reply = this.transactAndReply(data, 7);
    RemoteObject result = RemoteObjectStub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return result;
  }
}

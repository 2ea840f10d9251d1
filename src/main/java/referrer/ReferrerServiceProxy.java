package referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for the {@code com.google.android.finsky.externalreferrer.IGetInstallReferrerService}
 * binder interface.
 */
public final class ReferrerServiceProxy implements InAppReviewServiceInterface {

	public final IBinder remote;

	/**
	 * Wraps the raw binder of the remote service.
	 *
	 * @param remote the remote service's {@code IBinder}.
	 */
	public ReferrerServiceProxy(final IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Fetches the install-referrer payload from the remote service.
	 *
	 * @param params request parameters.
	 * @return the remote service's response {@link Bundle}, or {@code null} when the reply carries none.
	 * @throws RemoteException if the binder call fails.
	 */
	public Bundle getInstallReferrer(final Bundle params) throws RemoteException {
		Parcel request = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// Both parcels come from the shared pool; the finally block returns them even when
		// transact or readException throws.
		try {
			request.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
			request.writeInt(1);   // flag: params is non-null
			// params must be non-null: the presence flag above is always written as 1, so there is
			// no path for a null request.
			params.writeToParcel(request, 0);

			remote.transact(1 /* transaction code for getInstallReferrer */, request, reply, 0);
			// Must run before reading the result: it rethrows an exception sent by the service
			// instead of letting it be parsed as data.
			reply.readException();

			// Reply layout is an int presence flag followed by the Bundle; a flag of 0 means no
			// Bundle follows.
			return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
			request.recycle();
		}
	}
}

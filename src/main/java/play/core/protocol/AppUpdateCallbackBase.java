/*
 * Turns incoming binder calls on the app update callback descriptor into onResult or onError
 * calls, leaving both handlers to subclasses.
 */
package play.core.protocol;

import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.internal.cast.o_2;

public abstract class AppUpdateCallbackBase extends o_2 implements AppUpdateCallback {
    public AppUpdateCallbackBase() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback", 2);
    }

    @Override
    public final boolean j(int i, Parcel parcel, Parcel parcel2) {
        // Code 2 reads a Bundle and passes it to onResult, code 3 to onError; any other code
        // returns false without reading the parcel.
        if (i != 2) {
            if (i != 3) {
                return false;
            }
            onError((Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        } else {
            onResult((Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        }
        return true;
    }
}

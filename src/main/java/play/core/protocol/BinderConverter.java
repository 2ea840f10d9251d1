/*
 * Turns a raw IBinder into an object used as an interface.
 */
package play.core.protocol;

import android.os.IBinder;

public interface BinderConverter {
    Object asInterface(IBinder iBinder);
}

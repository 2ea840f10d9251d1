/*
 * Marker for the split install service binder interface.
 */
package play.core.protocol;

import android.os.IInterface;

public interface SplitInstallServiceInterface extends IInterface {
}

/*
 * Marker for the asset module service binder interface.
 */
package play.core.protocol;

import android.os.IInterface;

public interface AssetModuleServiceInterface extends IInterface {
}

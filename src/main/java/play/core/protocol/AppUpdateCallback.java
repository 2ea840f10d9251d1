/*
 * Receives the two outcomes of an app update request, each as a Bundle.
 */
package play.core.protocol;

import android.os.Bundle;
import android.os.IInterface;

public interface AppUpdateCallback extends IInterface {
    void onError(Bundle bundle);

    void onResult(Bundle bundle);
}

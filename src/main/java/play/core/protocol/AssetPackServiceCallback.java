/*
 * Callback contract for asset pack service replies: chunk transfers, status notices, extracted
 * packages and lists of package states.
 */
package play.core.protocol;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

public interface AssetPackServiceCallback extends IInterface {
    void onChunkTransferred(Bundle bundle, Bundle bundle2);

    void onNotifyStatus(Bundle bundle, Bundle bundle2);

    void onPackageExtracted(Bundle bundle);

    void onPackageStates(ArrayList arrayList);
}

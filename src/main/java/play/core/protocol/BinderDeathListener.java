/*
 * Reacts when the service binder of a PlayCoreServiceConnection dies. It logs the death, releases
 * what the connection's holder currently holds, fails every pending callback task that has a
 * completion source with a RemoteException naming the package, empties the pending list and then
 * releases the connection.
 */
package play.core.protocol;

import a0.PlayCoreUtils;
import aa.TaskCompletionSource;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathListener implements IBinder.DeathRecipient {
    public final PlayCoreServiceConnection connection;

    public BinderDeathListener(PlayCoreServiceConnection playCoreServiceConnection) {
        this.connection = playCoreServiceConnection;
    }

    @Override
    public final void binderDied() {
        PlayCoreServiceConnection playCoreServiceConnection = this.connection;
        playCoreServiceConnection.logger.log("reportBinderDeath", new Object[0]);
        PlayCoreUtils.release(playCoreServiceConnection.holder.get());
        String str = playCoreServiceConnection.packageName;
        playCoreServiceConnection.logger.log("%s : Binder has died.", str);
        ArrayList arrayList = playCoreServiceConnection.pending;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            // Tasks built without a completion source are dropped without being told of the
            // failure.
            TaskCompletionSource taskCompletionSource = ((CallbackTask) obj).completer;
            if (taskCompletionSource != null) {
                // A null package name becomes the text null through String.valueOf.
                taskCompletionSource.setException(new RemoteException(String.valueOf(str).concat(" : Binder has died.")));
            }
        }
        // The list is cleared only after every entry has been visited, so no pending task remains
        // for later runs.
        arrayList.clear();
        playCoreServiceConnection.releaseConnection();
    }
}

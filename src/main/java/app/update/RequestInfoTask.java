/*
 * Queued task that sends one call over the update service binder and routes the reply to a
 * TaskCompleter through a callback binder. The call is either an update-info request (kind 0) or a
 * complete-update request (kind 1). The two constructors differ only in where the String parameter
 * sits, and that position sets the kind. execute writes the package name, a non-null marker, the
 * request bundle and the callback into a parcel in that order, which the remote side reads back by
 * position. A RemoteException fails the completer instead of propagating.
 */
package app.update;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import binder.MyCollectionItemBundle;

import internal.BundleFactory;

import play.core.protocol.AppUpdateServiceInterface;
import play.core.protocol.AppUpdateServiceProxy;
import play.core.protocol.CallbackTask;
import play.core.protocol.ParcelUtils;

import tasks.TaskCompleter;

public final class RequestInfoTask extends CallbackTask {
    public final int kind;
    public final LoginListener manager;
    public final TaskCompleter taskCompleter;
    public final String packageName;

    /**
     * String in last position selects kind 1, the complete-update call.
     */
    public RequestInfoTask(LoginListener installerServiceManager, TaskCompleter completer, TaskCompleter taskCompleter, String str) {
        super(completer);
        this.kind = 1;
        this.manager = installerServiceManager;
        this.taskCompleter = taskCompleter;
        this.packageName = str;
    }

    /**
     * String in third position selects kind 0, the update-info request;
     * AppUpdateManagerImpl.requestInfo passes the same completer for both completer arguments.
     */
    public RequestInfoTask(LoginListener productViewController, TaskCompleter completer, String packageName, TaskCompleter taskCompleter) {
        super(completer);
        this.kind = 0;
        this.manager = productViewController;
        this.packageName = packageName;
        this.taskCompleter = taskCompleter;
    }

    @Override
    public final void execute() {
        int i = this.kind;
        String str = this.packageName;
        LoginListener productViewController = this.manager;
        TaskCompleter taskCompleter = this.taskCompleter;
        AppUpdateServiceInterface appUpdateServiceInterface;
        switch (i) {
            case 0:
                try {
                    // The manager's connection binder is cast to the service interface and then to
                    // its proxy, which builds and sends the parcel.
                    appUpdateServiceInterface = (AppUpdateServiceInterface) productViewController.connection.binder;
                    // The parcel carries the manager's own package name; str, the requested
                    // package, goes into the request bundle and the callback.
                    String appName = productViewController.packageName;
                    Bundle bundle = LoginListener.createRequestBundle(productViewController, str);
                    RequestInfoCallback requestInfoCallback = new RequestInfoCallback(productViewController, taskCompleter, str);
                    MyCollectionItemBundle proxy = (AppUpdateServiceProxy) appUpdateServiceInterface;
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeString(appName);
                    int marker = ParcelUtils.MARKER;
                    // non-null marker for the bundle that follows
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(requestInfoCallback);
                    // Sent with transaction code 2; the complete-update branch sends 3.
                    proxy.transact(parcel, 2);
                } catch (RemoteException e) {
                    LoginListener.logger.error("requestUpdateInfo(%s)", e, str);
                    // The task fails with the RemoteException wrapped, and the error is logged
                    // under the requested package name.
                    taskCompleter.setException(new RuntimeException(e));
                }
                return;
            default:
                try {
                    appUpdateServiceInterface = (AppUpdateServiceInterface) productViewController.connection.binder;
                    String appName = productViewController.packageName;
                    Bundle bundle2 = new Bundle();
                    // The bundle starts from BundleFactory's app_update entries, then gets the
                    // version code added.
                    bundle2.putAll(BundleFactory.create("app_update"));
                    bundle2.putInt("playcore.version.code", 11003);
                    // This callback settles taskCompleter once the service answers.
                    CompleteUpdateCallback completeUpdateCallback = new CompleteUpdateCallback(productViewController, taskCompleter);
                    MyCollectionItemBundle collector = (AppUpdateServiceProxy) appUpdateServiceInterface;
                    Parcel parcel = collector.obtainParcel();
                    parcel.writeString(appName);
                    int marker = ParcelUtils.MARKER;
                    // non-null marker for the bundle that follows
                    parcel.writeInt(1);
                    bundle2.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(completeUpdateCallback);
                    collector.transact(parcel, 3);
                } catch (RemoteException e) {
                    LoginListener.logger.error("completeUpdate(%s)", e, str);
                    taskCompleter.setException(new RuntimeException(e));
                }
                return;
        }
    }
}

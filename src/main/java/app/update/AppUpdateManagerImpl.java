/*
 * Requests update info and launches an update flow. requestInfo hands an asynchronous request to
 * the service connection held by serviceManager and returns a task that settles when the service
 * answers. startUpdateFlow takes an AppUpdateInfo from such an answer and fires its matching
 * pending intent from the given activity. Any throwable from the launch is rethrown unchanged
 * through rethrow.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import concurrent.Task;

import play.core.protocol.PlayCoreServiceConnection;

import tasks.TaskCompleter;

import ui.ActivityHolder;

public final class AppUpdateManagerImpl implements AuctionSubscriptionHost {
    public final Context context;
    public final UpdateServiceClient installerClient;
    public final LoginListener serviceManager;

    public AppUpdateManagerImpl(LoginListener updateServiceClient, UpdateServiceClient installerClient, Context context) {
        new Handler(Looper.getMainLooper());
        this.serviceManager = updateServiceClient;
        this.installerClient = installerClient;
        this.context = context;
    }

    public final Task requestInfo() {
        String packageName = this.context.getPackageName();
        LoginListener serviceManager = this.serviceManager;
        PlayCoreServiceConnection connection = serviceManager.connection;
        // Without a connection nothing is enqueued and LoginListener.unavailableTask() is returned
        // instead.
        if (connection == null) {
            return LoginListener.unavailableTask();
        }
        Object[] objArr = {packageName};
        LoginListener.logger.info("requestUpdateInfo(%s)", objArr);
        TaskCompleter taskCompleter = new TaskCompleter();
        // The same completer fills both completer slots; putting the String third selects the
        // request-info kind of RequestInfoTask.
        connection.enqueue(new RequestInfoTask(serviceManager, taskCompleter, packageName, taskCompleter), taskCompleter);
        return taskCompleter.task;
    }

    public final boolean startUpdateFlow(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions appUpdateOptions, int i) {
        try {
            boolean z = false;
            // A null activity returns false before anything else is checked.
            if (activity == null) {
                return false;
            }
            ActivityHolder activityHolder = new ActivityHolder(activity);
            // Launches only when the options map to a pending intent and this info object has not
            // launched one yet; otherwise returns false.
            if (appUpdateInfo != null && appUpdateInfo.getPendingIntent(appUpdateOptions) != null && !appUpdateInfo.updateFlowStarted) {
                // Set before launching, so a second call with the same object returns false even
                // if the launch below throws.
                appUpdateInfo.updateFlowStarted = true;
                // i is the request code that the activity receives back in onActivityResult.
                IntentSender intentSender = appUpdateInfo.getPendingIntent(appUpdateOptions).getIntentSender();
                ((Activity) activityHolder.activity).startIntentSenderForResult(intentSender, i, null, 0, 0, 0, null);
                z = true;
            }
            return z;
        } catch (Throwable thrown) {
            // rethrow never returns normally, so this throw only makes the branch type-check; a
            // checked IntentSender.SendIntentException escapes as-is.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown with no
        // wrapping.
        throw (T) thrown;
    }
}

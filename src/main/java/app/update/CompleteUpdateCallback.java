/*
 * Callback for the complete-update request that turns the service's reply bundle into the outcome
 * of the waiting task.
 */
package app.update;

import android.os.Bundle;

import logging.Logger;

import tasks.TaskCompleter;
import tasks.TaskException;

public final class CompleteUpdateCallback extends UpdateCallback {
    public CompleteUpdateCallback(LoginListener manager, TaskCompleter completer) {
        super(manager, new Logger("OnCompleteUpdateCallback"), completer);
    }

    @Override
    public final void onError(Bundle bundle) {
        // super first reports the request as finished to the connection and logs.
        super.onError(bundle);
        // -2 is the fallback when the bundle lacks error.code, so a missing code fails the task
        // with -2; only 0 succeeds, with a null result.
        int errorCode = bundle.getInt("error.code", -2);
        TaskCompleter completer = this.completer;
        if (errorCode == 0) {
            completer.setResult(null);
            return;
        }

        int code = bundle.getInt("error.code", -2);
        completer.setException(new TaskException(code, 1));
    }
}

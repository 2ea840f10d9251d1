/*
 * Base callback for update service replies. onResult and onError both hand the completer back to
 * the manager's connection through notifyCompleted, then log. Subclasses override these methods,
 * call super first, and then settle the completer from the bundle.
 */
package app.update;

import android.os.Bundle;

import logging.Logger;

import play.core.protocol.AppUpdateCallbackBase;

import tasks.TaskCompleter;

public abstract class UpdateCallback extends AppUpdateCallbackBase {
    public final TaskCompleter completer;
    public final Logger logger;
    public final LoginListener manager;

    public UpdateCallback(LoginListener manager, Logger logger, TaskCompleter completer) {
        super();
        this.manager = manager;
        this.logger = logger;
        this.completer = completer;
    }

    @Override
    public void onResult(Bundle bundle) {
        // The bundle is not read here; settling the task from it is left to subclasses.
        this.manager.connection.notifyCompleted(this.completer);
        logger.info("onRequestInfo", new Object[0]);
    }

    @Override
    public void onError(Bundle bundle) {
        // Same completion report as onResult, so the connection is told on both the result and the
        // error paths.
        this.manager.connection.notifyCompleted(this.completer);
        logger.info("onCompleteUpdate", new Object[0]);
    }
}

/*
 * Coroutine exception handler that logs the exception's localized message at debug level through
 * Timber and does not rethrow it. kind picks the log prefix: 0 names CynoZoViewModel, and any
 * other value names GemstoneStoryUploadWorker.
 */
package app.viewmodel;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import timber.log.Timber;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;

    public LoggingExceptionHandler(final int kind) {
        // Registering under CoroutineExceptionHandler.Key lets coroutines find this element in
        // their context when an exception goes uncaught.
        super(CoroutineExceptionHandler.Key);
        this.kind = kind;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable exception) {
        switch (this.kind) {
            case 0:
                String localizedMessage = exception.getLocalizedMessage();
                Timber.d("CynoZoViewModel CoroutineException handled: " + localizedMessage);
                return;
            default:
                String localizedMessage2 = exception.getLocalizedMessage();
                Timber.d("GemstoneStoryUploadWorker CoroutineException handled: " + localizedMessage2);
                return;
        }
    }
}

/*
 * Logs uncaught coroutine failures through Timber at error level rather than rethrowing them; the
 * mode given at construction picks the message format.
 */
package app.session;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import timber.log.Timber;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int mode;

    public CoroutineErrorHandler(int mode) {
        super(CoroutineExceptionHandler.Key);
        this.mode = mode;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        String msg;
        // Mode 0 logs a view-model prefix plus the localized message, which prints as "null" when
        // absent; every other mode logs the throwable's toString, which includes its class name.
        switch (this.mode) {
            default:
                msg = th.toString();
                Timber.e("CoroutineException handled: " +  msg);
                break;
            case 0:
                StringBuilder prefix = new StringBuilder("UserViewModel CoroutineException handled: ");
                Timber.e(prefix.toString() + th.getLocalizedMessage());
                break;
        }
    }
}

/*
 * Acts as the coroutine error handler, registered under ErrorHandlerKey, that the auction view
 * models add to their background dispatcher: AuctionsBaseViewModel passes 0 and
 * ProductDetailsViewModel passes 1. A failure is only written to AppLogger with its localized
 * message, and the handler touches no view-model state.
 */
package app.auctions;

import context.ContextElementBase;
import context.ExecutionContext;
import coroutines.CoroutineErrorHandler;
import coroutines.ErrorHandlerKey;
import logging.AppLogger;

// Logs coroutine failures; screen selects which view model is named in the message.
public final class ViewModelExceptionHandler extends ContextElementBase implements CoroutineErrorHandler {
    public final int screen;

    public ViewModelExceptionHandler(int i) {
        super(ErrorHandlerKey.INSTANCE);
        this.screen = i;
    }

    @Override
    public final void handleException(ExecutionContext executionContext, Throwable th) {
        // Any screen value other than 0 or 1 falls to the default message, which names
        // CartViewModel.
        switch (this.screen) {
            case 0:
                AppLogger appLogger = AppLogger.INSTANCE;
                appLogger.log("AuctionsViewModel CoroutineException handled: " + th.getLocalizedMessage());
                return;
            case 1:
                AppLogger appLogger2 = AppLogger.INSTANCE;
                appLogger2.log("ProductDetailsViewModel CoroutineException handled: " + th.getLocalizedMessage());
                return;
            default:
                AppLogger appLogger3 = AppLogger.INSTANCE;
                appLogger3.log("CartViewModel CoroutineException handled: " + th.getLocalizedMessage());
                return;
        }
    }
}

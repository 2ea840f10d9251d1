package app.viewmodel;

import hh.k_2;

import logging.AppLogger;

import yh.t_2;
import yh.u_2;

public final class LoggingExceptionHandler extends hh.a_2 implements u_2 {
    public final int kind;

    public LoggingExceptionHandler(final int kind) {
        super(t_2.w);
        this.kind = kind;
    }

    @Override
    public final void handleException(k_2 coroutineContext, Throwable exception) {
        // kind picks the log prefix: 0 labels the stories view model, any other value the upload
        // worker.
        switch (this.kind) {
            case 0:
                AppLogger appLogger = AppLogger.INSTANCE;
                // A null localized message is logged as the text "null" by string concatenation.
                String localizedMessage = exception.getLocalizedMessage();
                appLogger.log("CynoZoViewModel CoroutineException handled: " + localizedMessage);
                return;
            default:
                AppLogger appLogger2 = AppLogger.INSTANCE;
                String localizedMessage2 = exception.getLocalizedMessage();
                appLogger2.log("GemstoneStoryUploadWorker CoroutineException handled: " + localizedMessage2);
                return;
        }
    }
}

/*
 * Coroutine exception handler that logs each uncaught coroutine exception at debug level through
 * Timber and does nothing else with it.
 */
package app.account;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public ExceptionLogger() {
      // Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery find
      // this element in a context.
      super(CoroutineExceptionHandler.Key);
   }

   @Override
   public final void handleException(CoroutineContext context, Throwable exception) {
      Timber.d("CoroutineException handled: " + exception);
   }
}

package app.account;

import hh.a_2;
import hh.k_2;
import logging.AppLogger;
import yh.t_2;
import yh.u_2;

public final class ExceptionLogger extends a_2 implements u_2 {
   public ExceptionLogger() {
      super(t_2.w);
   }

   @Override
   public final void handleException(k_2 context, Throwable exception) {
      // Only logs the exception; it is not rethrown.
      AppLogger.INSTANCE.log("CoroutineException handled: " + exception);
   }
}

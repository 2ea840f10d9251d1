package app.crash;

import hh.k_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Supplier;

import yh.t_2;
import yh.u_2;

/**
 * On API levels other than 26 and 27, handleException does nothing.
 */
public final class PreHandlerExceptionHandler extends hh.a_2 implements u_2 {

    public PreHandlerExceptionHandler() {
        super(t_2.w);
    }

    /**
     * Holding this means no lookup has happened yet. Afterwards it holds the Method or null, so a
     * failed lookup is cached and never retried. Concurrent first calls may each run the lookup
     * and store the same outcome.
     */
    private volatile Object _preHandler = this;

    @Override
    public void handleException(
        final k_2 context,
        final Throwable exception
    ) throws IllegalAccessException, InvocationTargetException {
        // On API 26-27 forward to the platform's uncaught exception pre-handler,
        // looked up once by reflection and cached.
        if ((android.os.Build.VERSION.SDK_INT >= 26) && 28 > android.os.Build.VERSION.SDK_INT) {
            final Object _preHandler = this._preHandler;
            final Method preHandlerMethod =
                _preHandler != this
                    ? (Method) _preHandler
                    : ((Supplier<Method>) () -> {
                        Method uncaughtExceptionPreHandler = null;
                        try {
                            uncaughtExceptionPreHandler =
                                Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                            // Only a public static method is kept, because it is invoked with a
                            // null receiver.
                            boolean isStatic = Modifier.isPublic(uncaughtExceptionPreHandler.getModifiers()) && Modifier.isStatic(uncaughtExceptionPreHandler.getModifiers());
                            if (!isStatic) {
                                uncaughtExceptionPreHandler = null;
                            }
                        } catch (Throwable throwable) {
                            // Any lookup failure, including a missing method, caches null.
                            uncaughtExceptionPreHandler = null;
                        }
                        this._preHandler = uncaughtExceptionPreHandler;
                        return uncaughtExceptionPreHandler;
                    }).get();
            // A null method, a null result or a result that is not an UncaughtExceptionHandler
            // ends the call silently.
            final Object invoke = preHandlerMethod != null ? preHandlerMethod.invoke((Object) null) : null;
            final Thread.UncaughtExceptionHandler androidHandler =
                invoke instanceof Thread.UncaughtExceptionHandler
                    ? (Thread.UncaughtExceptionHandler) invoke
                    : null;
            if (androidHandler != null) {
                androidHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

}

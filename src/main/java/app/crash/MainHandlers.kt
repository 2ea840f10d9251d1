/*
 * Creates a Handler bound to the main looper, choosing how by SDK level. The companion tries this
 * once when it loads, and any failure there is swallowed.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

abstract class MainHandlers {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Builds the main-thread handler on class load; the result is not kept.
            runCatching { MainThreadHandler(createMainHandler(Looper.getMainLooper())) }
                .getOrNull()
        }

        @JvmStatic
        fun createMainHandler(mainLooper: Looper): Handler {
            // From SDK 28 the static createAsync factory is called by reflection with a null
            // receiver; any reflection error here reaches the caller.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                ).invoke(null, mainLooper) as Handler
            }

            val ctor: Constructor<Handler>
            try {
                // Below SDK 28 the three-argument constructor is looked up, and only its absence
                // falls back to a plain Handler.
                ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(mainLooper)
            }

            // Passes no callback and true for the boolean; errors from newInstance are not caught
            // here.
            return ctor.newInstance(mainLooper, null, true)
        }
    }
}

package app.livedata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class ScopeCloser (private val context: CoroutineContext) : Closeable, CoroutineScope{
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Closing cancels every coroutine running in this scope's context.
     */
    override fun close() = coroutineContext.cancel()
}

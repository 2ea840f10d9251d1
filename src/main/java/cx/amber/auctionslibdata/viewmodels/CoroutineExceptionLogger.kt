/*
 * Handles coroutine exceptions that reach the context's exception handler by writing their message
 * to the error log through Timber.
 */
package cx.amber.auctionslibdata.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class CoroutineExceptionLogger(
    key: CoroutineExceptionHandler.Key,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // Logs only the message, not the stack trace.
        Timber.e("AuctionsViewModel CoroutineException handled: ${exception.localizedMessage}")
    }
}

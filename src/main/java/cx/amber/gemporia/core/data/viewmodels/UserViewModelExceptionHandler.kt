/*
 * Logs any uncaught coroutine exception's localized message through Timber and does nothing else.
 * UserViewModel registers it under the CoroutineExceptionHandler key as its logout scope's
 * handler.
 */
package cx.amber.gemporia.core.data.viewmodels

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

internal class UserViewModelExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e("UserViewModel CoroutineException handled: ${exception.localizedMessage}")
    }
}

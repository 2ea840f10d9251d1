/*
 * Catches uncaught coroutine exceptions and logs each one's localized message at debug level.
 */
package cx.amber.checkout.data.models.viewmodels

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

val basketViewModelExceptionHandler = CoroutineExceptionHandler { _, exception ->
    Timber.d("CoroutineException handled: ${exception.localizedMessage}")
}

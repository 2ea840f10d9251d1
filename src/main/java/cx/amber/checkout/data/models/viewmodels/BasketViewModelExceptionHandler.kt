package cx.amber.checkout.data.models.viewmodels

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.AppLogger

/**
 * Uncaught coroutine exceptions are only logged here, never rethrown.
 */
val basketViewModelExceptionHandler = CoroutineExceptionHandler { _, exception ->
    AppLogger.Companion.log("CoroutineException handled: ${exception.localizedMessage}")
}

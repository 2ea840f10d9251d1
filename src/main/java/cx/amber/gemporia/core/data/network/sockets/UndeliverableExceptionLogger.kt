package cx.amber.gemporia.core.data.network.sockets

import timber.log.Timber

// Logs exceptions that RxJavaPlugins could not deliver
object UndeliverableExceptionLogger : (Throwable) -> Unit {
    /**
     * Only the message is logged; the exception type and stack trace are dropped.
     */
    override fun invoke(error: Throwable) {
        Timber.e("RxJavaPlugins undeliverable exception ${error.message}")
    }
}

package cx.amber.gemporia.core.data.network.sockets

import logging.c_2

// Logs exceptions that RxJavaPlugins could not deliver
object UndeliverableExceptionLogger : (Throwable) -> Unit {
    /**
     * Only the message is logged; the exception type and stack trace are dropped.
     */
    override fun invoke(error: Throwable) {
        c_2.a.b("RxJavaPlugins undeliverable exception ${error.message}")
    }
}

/*
 * Stand-in for Mux Data's UUID helper (the Mux Data SDK is not served here).
 */
package com.mux.stats.sdk.core.util

object UUID {
    @JvmStatic
    fun generateUUID(): String = java.util.UUID.randomUUID().toString()
}

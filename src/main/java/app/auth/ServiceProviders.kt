/*
 * Creates AuthApi for kind 0 and CheckoutApi for any other kind from ApiFactory.retrofit on each
 * invoke; the companion holds one shared provider per API.
 */
package app.auth

import app.network.ApiFactory

/** Creates the network API instances for the lazily managed controllers. */
class ServiceProviders<T>(@JvmField val kind: Int) : () -> T {
    /**
     * The cast to T is unchecked, so a provider whose T does not match its kind fails only where
     * the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> ApiFactory.retrofit.create(AuthApi::class.java)
        else -> ApiFactory.retrofit.create(CheckoutApi::class.java)
    } as T

    companion object {
        @JvmField
        val authProvider = ServiceProviders<AuthApi>(0)

        @JvmField
        val checkoutProvider = ServiceProviders<CheckoutApi>(1)
    }
}

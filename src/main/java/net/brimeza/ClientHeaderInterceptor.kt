/*
 * Adds ClientPlatformId, from NetworkConfig.platformId, and SecurityKey headers to every outgoing
 * request before passing it on.
 */
package net.brimeza

import cx.amber.gemporia.core.data.network.NetworkConfig
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ClientHeaderInterceptor(
    val securityKeyValue: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val requestBuilder: Request.Builder = original.newBuilder()


        // addHeader appends, so headers of the same names already on the request are kept
        // alongside these.
        requestBuilder.addHeader("ClientPlatformId", NetworkConfig.platformId.toString())
        requestBuilder.addHeader("SecurityKey", securityKeyValue)

        val request = requestBuilder.build()

        return chain.proceed(request)
    }
}

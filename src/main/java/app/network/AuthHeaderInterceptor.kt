package app.network

import cx.amber.gemporia.core.data.network.NetworkConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor for adding authentication headers to API requests
 *
 * This interceptor:
 * - Adds the client platform, language and security headers
 * - For default requests, notifies listeners of 401 Unauthorized responses
 *
 * @property culture Current language/culture for the Accept-Language header
 * @property sessionKey Security key sent in the SecurityKey header
 * @property requestType Type of request (0 = default, 1 = long timeout)
 */
class AuthHeaderInterceptor(
    val culture: String,
    val sessionKey: String,
    val requestType: Int
) : Interceptor {

    /**
     * addHeader appends, so a header already on the request keeps its value alongside the new one.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()

        //Request headers
        newRequestBuilder.addHeader(
            "ClientPlatformID",
            NetworkConfig.platformId.toString()
        )
        newRequestBuilder.addHeader("Accept-Language", culture)
        newRequestBuilder.addHeader("SecurityKey", sessionKey)

        newRequestBuilder.method(request.method, request.body)

        // Only the default type notifies listeners of a 401. The response is returned to the
        // caller either way.
        if (requestType == 0) {
            val response = chain.proceed(newRequestBuilder.build())
            if (response.code == 401) {
                // Unauthorised
                ApiFactory.unauthorisedListeners.forEach { listener ->
                    listener.onUnauthorised()
                }
            }

            return response
        } else {
            return chain.proceed(newRequestBuilder.build())
        }
    }
}

package cx.amber.gemporia.core.data.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Keeps one OkHttpClient, built on first request with three-second read and connect timeouts and
 * full body logging; clearOkHttpClient drops it so the next call builds a new one.
 */
object OkHttpProvider {
    private var okHttpClient: OkHttpClient? = null
    private const val REQUEST_TIMEOUT = 3L

    fun getOkHttpClient(): OkHttpClient {
        if (okHttpClient == null) {
            val okHttpClientBuilder = OkHttpClient.Builder()
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })

            okHttpClient = okHttpClientBuilder.build()
        }
        return okHttpClient!!
    }

    fun clearOkHttpClient() {
        okHttpClient = null
    }
}

/*
 * Builds the two shared Retrofit clients, one for the main API and one for the CDN, from the
 * stored session key and currency culture plus the base URLs from NetworkConfig.
 * initRetrofitAndControllers must run before retrofit or retrofitCdn is read, because both are
 * lateinit and throw until set; it calls resetApis first. Every request through either client
 * carries the same platform, language and security key headers, and only the main client reports
 * 401 responses to the registered delegates.
 */
package cx.amber.gemporia.core.data.network.api

import android.content.Context
import androidx.preference.PreferenceManager
import cx.amber.gemporia.core.R
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.extensions.ResettableLazyManager
import cx.amber.gemporia.core.extensions.resettableManager
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object ApiCore {
    private val debugEnvironment: ApiEnvironment = ApiEnvironment.Dev
    /**
     * Set only by initRetrofitAndControllers; calling it again replaces the instance, and anything
     * still holding the old one keeps the old header values.
     */
    lateinit var retrofit: Retrofit
        private set

    lateinit var retrofitCdn: Retrofit
        private set

    /**
     * Listeners called from the main client's interceptor on each 401 response, on the thread
     * running that request.
     */
    var delegates: ArrayList<ApiDelegate> = arrayListOf()
    val lazyManager: ResettableLazyManager = resettableManager()

    fun initRetrofitAndControllers(context: Context) {
        Timber.d("init Retrofit")
        resetApis()

        // Fetch latest values
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Read once here and captured by the interceptors below, so a new key only takes effect
        // after this method runs again; a missing preference becomes empty text.
        val sessionKey = prefs.getString(context.getString(R.string.pref_key_security_key), "") ?: ""

        var builder: Retrofit.Builder
        var builderCdn: Retrofit.Builder

        // Setup the environment
        NetworkConfig.setup(context)

        // Standard
        builder = Retrofit
            .Builder()
            .baseUrl(NetworkConfig.getUrl(UrlType.BaseApi))
            .addConverterFactory(GsonConverterFactory.create())

        builderCdn = Retrofit
            .Builder()
            .baseUrl(NetworkConfig.getUrl(UrlType.BaseCdn))
            .addConverterFactory(GsonConverterFactory.create())

        val languageCulture = prefs.getString(context.getString(R.string.spk_currency_culture), "") ?: ""

        // Adds the platform, language and session headers; a 401 response notifies the delegates
        val interceptor = Interceptor { chain ->
            val request: Request = chain.request()
            // Rebuilds the request with its original method and body, and header() replaces any
            // existing values of these three names.
            val response =
                chain.proceed(
                    request.newBuilder()
                        .header("ClientPlatformID", NetworkConfig.platformId.toString())
                        .header("Accept-Language", languageCulture)
                        .header("SecurityKey", sessionKey)
                        .method(request.method, request.body)
                        .build()
                )
            // The response is still returned after the delegates run, so the caller sees the 401
            // as well.
            if (response.code == 401) {
                delegates.forEach { it.onSecurityCheckFailed() }
            }

            response
        }

        val interceptorCDN = Interceptor { chain ->
            val request: Request = chain.request()
            val response =
                chain.proceed(
                    request.newBuilder()
                        .header("ClientPlatformID", NetworkConfig.platformId.toString())
                        .header("Accept-Language", languageCulture)
                        .header("SecurityKey", sessionKey)
                        .method(request.method, request.body)
                        .build()
                )
            response
        }

        val httpClient = OkHttpClient
            .Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .addInterceptor(interceptor)


        // The CDN client allows five minutes for connect, read and write, against thirty seconds
        // on the main client.
        val httpClientCdn = OkHttpClient
            .Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(interceptorCDN)
        retrofitCdn = builderCdn.client(httpClientCdn.build()).build()


        retrofit = builder.client(httpClient.build()).build()
    }

    fun resetApis() {
        lazyManager.reset()
    }

    /**
     * Turns any value into a form-data part through toString, so an Int 42 is sent as the text 42.
     */
    fun getRequestBody(fieldValue: Any): RequestBody {
        return fieldValue.toString().toRequestBody(
            "multipart/form-data".toMediaType()
        )
    }

    interface ApiDelegate {
        fun onSecurityCheckFailed()
    }

    /**
     * Lowercases the product code before placing it in the share path, so AB12 becomes ab12
     * followed by a trailing slash.
     */
    fun getShareUrl(productCode: String): String {
        return "https://www.jewellery-shop.example/share/${productCode.lowercase()}/"
    }
}

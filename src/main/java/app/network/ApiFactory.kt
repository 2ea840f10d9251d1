package app.network

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import android.preference.PreferenceManager
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.ApiEnvironment
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.extensions.ResettableLazyManager
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import uk.co.gemtv.R

/**
 * Core API factory for configuring and creating Retrofit instances
 *
 * This object is responsible for:
 * - Configuring Retrofit instances with appropriate timeouts and interceptors
 * - Resetting the lazily created API controllers
 * - Handling authentication headers through [AuthHeaderInterceptor]
 *
 * Must call [init] during application startup before any API operations.
 */
object ApiFactory {

    /** Currently initialized Retrofit instance with default timeouts */
    lateinit var retrofit: Retrofit

    /** Retrofit instance with extended timeouts (5 minutes) */
    lateinit var retrofitLongTimeout: Retrofit

    /** Registered callbacks for unauthorized access events */
    val unauthorisedListeners = arrayListOf<UnauthorisedListener>()

    /** Manager of the lazily created API controllers */
    val lazyControllers = ResettableLazyManager()

    /**
     * Converts values to form field request bodies
     *
     * @param fieldValue Value to convert to string for form submission
     * @return [RequestBody] with form field content type
     */
    @JvmStatic
    fun createFormFieldBody(fieldValue: Any): RequestBody {
        val fv = fieldValue.toString()
        // The value's toString is sent with a multipart/form-data content type.
        return fv.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    /**
     * Builds the share URL for an item
     *
     * @param token The item's share token
     * @return URL forwarding to the item on the site
     */
    @JvmStatic
    fun buildShareUrl(token: String): String {
        // The token is lowercased before it goes into the path.
        return "https://www.brightstone.example/share/${token.lowercase()}/"
    }

    /**
     * Initializes the API factory with the given context
     *
     * This method:
     * 1. Resets all lazy controllers
     * 2. Retrieves authentication and currency preferences
     * 3. Configures API environment
     * 4. Builds Retrofit instances with OkHttp clients
     * 5. Sets up authentication interceptors
     *
     * @param context Application context for accessing resources and preferences
     */
    @JvmStatic
    fun init(context: Context) {
        Timber.d("init Retrofit")

        // Rebuild each registered lazy controller on its next access.
        lazyControllers.reset()

        val mSharedPreferences: SharedPreferences =
            context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context),
                Context.MODE_PRIVATE
            )
        // A missing key sends an empty SecurityKey header rather than failing.
        val apiKey = mSharedPreferences.getString(
            context.getString(R.string.pref_key_security_key),
            ""
        ) ?: ""

        // This reads the same preferences file as above and falls back to "Live" when no
        // environment is stored.
        val api_env = context.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(context),
            Context.MODE_PRIVATE
        ).getString(
            context.getString(R.string.pref_api_environment), "Live"
        ) ?: "Live"

        val env = ApiEnvironment.valueOf(api_env)
        // Set before the base URL lookups below.
        NetworkConfig.setup(context, env)

        val retrofitSecondary = Retrofit.Builder()
            .baseUrl(NetworkConfig.getUrl(UrlType.BaseCdn))
            .addConverterFactory(GsonConverterFactory.create(Gson()))

        val timeout: Long = 30
        val cur =
            mSharedPreferences.getString(context.getString(R.string.spk_currency_culture), "") ?: ""
        // Culture and key are captured now, so changes reach requests only after init runs again.
        val iceptor = AuthHeaderInterceptor(cur, apiKey, 0)
        val client = OkHttpClient.Builder()
            .readTimeout(timeout, TimeUnit.SECONDS)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(timeout, TimeUnit.SECONDS)
            .addInterceptor(iceptor)
            .build()

        // Type 1 skips the 401 listeners.
        val iceptor2 = AuthHeaderInterceptor(cur, apiKey, 1)
        val client2 = OkHttpClient.Builder()
            .readTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(iceptor2)
            .build()

        retrofitSecondary.client(client2)
        retrofitLongTimeout = retrofitSecondary.build()

        // Services built by AppServiceSupplier pick this instance up only when they are next
        // created, which the delegate reset above brings about.
        retrofit = Retrofit.Builder()
            .baseUrl(NetworkConfig.getUrl(UrlType.BaseApi))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(client)
            .build()
    }

}

/*
 * Chooses the server addresses the app uses from one shared value, userEnv, which starts as Live
 * and can only be changed by setup. Every lookup reads userEnv when it is called and nothing is
 * cached, so setup must run before getUrl results are relied on. Staging maps onto the live
 * constants everywhere, and Testing points all hosts at one local address. platformId is a
 * separate settable value that VideoReviewUtil puts in new file names.
 */
package cx.amber.gemporia.core.data.network

import android.content.Context

import androidx.preference.PreferenceManager

import cx.amber.gemporia.core.R
import cx.amber.gemporia.core.data.Util
import cx.amber.gemporia.core.data.network.api.ApiEnvironment
import cx.amber.gemporia.core.data.network.api.UrlType

object NetworkConfig {
    // base urls
    private const val apiCoreLive = "https://api.shoplive.example/api/"
    private const val apiCoreDev = "https://api.shopdev.example/api/"
    private const val apiCoreInstrumentTesting = "http://localhost:60145"
    /**
     * Staging uses the same API base as live, and the socket constants below follow the same
     * pattern.
     */
    private const val apiCoreStaging = apiCoreLive
    private const val cdnBaseLive = "https://cdn.shopcdn.example/"

    private const val shortUrlAuctions = "https://shortlink.example/a%23"

    private const val signalRJewelleryLiveUrl = "https://socket.shoplive.example/shareHub"
    private const val signalRJewelleryDevUrl = "https://socket.shopdev.example/shareHub"
    private const val signalRJewelleryStagingUrl = signalRJewelleryLiveUrl

    private const val signalRAuctionsLive = "https://socket.shoplive.example/auctions"
    private const val signalRAuctionsDev = "https://socket.shopdev.example/auctions"
    private const val signalRAuctionsStaging = signalRAuctionsLive

    /**
     * Any caller can change this value, and it is read again each time VideoReviewUtil builds a
     * new video file name.
     */
    var platformId: Int = 50

    var userEnv: ApiEnvironment = ApiEnvironment.Live
        private set

    /**
     * By default the env comes from the stored environment preference, or Live when none is
     * stored; ApiEnvironment.valueOf throws IllegalArgumentException if the stored text does not
     * exactly match an enum name.
     */
    fun setup(
        context: Context,
        env: ApiEnvironment = ApiEnvironment.valueOf(
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_api_environment), "Live") ?: "Live"
        )
    ) {
        userEnv = env
    }

    /**
     * BaseCdn has no Dev or Staging host, so only Testing changes it, and ShortUrlAuctions is the
     * same in every environment.
     */
    fun getUrl(url: UrlType): String {
        return when(url) {
            UrlType.BaseApi -> getBaseApiCoreUrl()
            UrlType.SocketAuctions -> getSocketUrlAuctions()
            UrlType.SocketMyJewellery -> getSocketUrlMyJewellery()
            UrlType.BaseCdn -> if (userEnv == ApiEnvironment.Testing) apiCoreInstrumentTesting else cdnBaseLive
            UrlType.ShortUrlAuctions -> shortUrlAuctions
            UrlType.SecureCheckout -> getCheckoutUrl()
            UrlType.SecureCheckoutDomain -> getCheckoutCookieDomain()
        }
    }

    /**
     * Reads the stored preference directly and leaves userEnv untouched, so the result can differ
     * from the environment that setup applied.
     */
    fun getNetworkEnvironment(context: Context): ApiEnvironment {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val networkEnvironmentString =
            prefs.getString(context.getString(R.string.pref_api_environment), "Live")
                ?: ""
        return ApiEnvironment.valueOf(networkEnvironmentString)
    }

    /**
     * Gives the label shown to the user for an environment, defaulting to the current userEnv.
     */
    fun getNetworkEnvironmentUserString(env: ApiEnvironment = userEnv): String {
        return when(env) {
            ApiEnvironment.Live -> ""
            ApiEnvironment.Dev -> "DEV"
            ApiEnvironment.Staging -> "STAGING"
            ApiEnvironment.Testing -> "Instrument Testing"
        }
    }

    private fun getBaseApiCoreUrl(): String {
        return when(userEnv) {
            ApiEnvironment.Live, ApiEnvironment.Staging -> apiCoreLive
            ApiEnvironment.Dev -> apiCoreDev
            ApiEnvironment.Testing -> apiCoreInstrumentTesting
        }
    }

    private fun getSocketUrlAuctions(): String {
        return when(userEnv) {
            ApiEnvironment.Live, ApiEnvironment.Staging -> signalRAuctionsLive
            ApiEnvironment.Dev -> signalRAuctionsDev
            ApiEnvironment.Testing -> "http://localhost:60145/auctions"
        }
    }

    private fun getSocketUrlMyJewellery(): String {
        return when(userEnv) {
            ApiEnvironment.Live, ApiEnvironment.Staging -> signalRJewelleryLiveUrl
            ApiEnvironment.Dev -> signalRJewelleryDevUrl
            ApiEnvironment.Testing -> "$apiCoreInstrumentTesting/shareHub"
        }
    }

    /**
     * Amazon devices get their own checkout host. Testing uses the stand-in server on this machine.
     */
    private fun getCheckoutUrl(): String {
        // The device check in Util picks the host family first, then userEnv picks the host; each
        // result ends in a slash.
        return when {
            Util.isAmazonDevice() -> {
                when (userEnv) {
                    ApiEnvironment.Live, ApiEnvironment.Staging -> "https://secureamazon.shoplive.example/"
                    ApiEnvironment.Dev -> "https://secureamazon.shopdev.example/"
                    ApiEnvironment.Testing -> "$apiCoreInstrumentTesting/"
                }
            }

            else -> {
                when (userEnv) {
                    ApiEnvironment.Live, ApiEnvironment.Staging -> "https://secureandroid.shoplive.example/"
                    ApiEnvironment.Dev -> "https://secureandroid.shopdev.example/"
                    ApiEnvironment.Testing -> "$apiCoreInstrumentTesting/"
                }
            }
        }
    }

    /**
     * Matches getCheckoutUrl branch for branch but without the trailing slash, so the same
     * checkout host is returned as a bare origin.
     */
    private fun getCheckoutCookieDomain(): String {
        return when{
            Util.isAmazonDevice() -> {
                when (userEnv) {
                    ApiEnvironment.Live, ApiEnvironment.Staging -> "https://secureamazon.shoplive.example"
                    ApiEnvironment.Dev -> "https://secureamazon.shopdev.example"
                    ApiEnvironment.Testing -> apiCoreInstrumentTesting
                }
            }
            else -> {
                when (userEnv) {
                    ApiEnvironment.Live, ApiEnvironment.Staging -> "https://secureandroid.shoplive.example"
                    ApiEnvironment.Dev -> "https://secureandroid.shopdev.example"
                    ApiEnvironment.Testing -> apiCoreInstrumentTesting
                }
            }
        }
    }
}

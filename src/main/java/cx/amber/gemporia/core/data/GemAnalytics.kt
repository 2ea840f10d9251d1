/*
 * Wraps one Firebase Analytics instance behind static helpers that set user properties and log
 * standard and custom events, and holds string constants for screen names, content types and other
 * labels. initializeFirebaseAnalytics must run first. Until then fbAnalytics is null and each
 * Firebase helper does nothing, except logRegistrationSignUpMethod, which writes an error log.
 * Event helpers build a Bundle of Firebase parameter keys and add optional ones such as price or
 * destination only when their argument is non-null. getMuxEnvKey does not use Firebase and reads a
 * preference with a resource fallback.
 */
package cx.amber.gemporia.core.data

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import cx.amber.gemporia.core.R
import cx.amber.gemporia.core.data.network.NetworkConfig
import java.util.Locale
import timber.log.Timber

object GemAnalytics {

    /**
     * Null until initializeFirebaseAnalytics runs. The private setter means only that method
     * assigns it, and every logging helper reaches it through a safe call.
     */
    var fbAnalytics: FirebaseAnalytics? = null
        private set

    /**
     * User property names. The private ones are written only through the setters below.
     */
    private const val PROP_THEME_MODE = "THEME_MODE"
    private const val PROP_LOCALE = "DeviceLocale"
    private const val PROP_SOURCE_ID = "SOURCE_ID"
    private const val PROP_VIDEO_ENABLED = "LIVE_VIDEO_ENABLED"
    private const val PROP_VIDEO_GFX_ENABLED = "VIDEO_GFX_ENABLED"
    const val PROP_IS_TEST_NOTIFICATION_USER = "TEST_NOTIFICATION_USER"

    const val ID_LEARN_SIZE = "LEARN_SIZE"

    const val ID_SOCIAL_FACEBOOK = "SOCIAL_FACEBOOK"
    const val ID_SOCIAL_INSTAGRAM = "SOCIAL_INSTAGRAM"
    const val ID_SOCIAL_YOUTUBE = "SOCIAL_YOUTUBE"
    const val ID_SOCIAL_TWITTER = "SOCIAL_TWITTER"

    const val SN_MY_JEWELLERY_MAPS = "MyJewelleryMaps"
    const val SN_MY_JEWELLERY_AUTHCARD = "MyJewelleryAuthCard"
    const val SN_MYJ_CARD_FRONT_PAGE = "MyJewelleryAuthCardFrontPage"
    const val SN_MYJ_CARD_NOTES = "MyJewelleryAuthCardMyNotes"
    const val SN_MYJ_CARD_MAP = "MyJewelleryAuthCardMap"
    const val SN_MYJ_CARD_GEMSTONE_DETAILS = "MyJewelleryAuthCardGemstoneDetails"
    const val SN_MYJ_CARD_DESIGN_DETAILS = "MyJewelleryAuthCardDesignDetails"
    const val SN_MY_GEMSTONE_STORIES_TIPS_AND_OFFERS = "CynoZoTipsAndOffers"
    const val SN_MY_GEMSTONE_STORIES_REVIEW_AND_UPLOAD = "CynoZoReviewAndUpload"
    const val SN_MY_JEWELLERY_SCAN_QR = "MyJewelleryScanQR"
    const val SN_MY_JEWELLERY_FILTER = "MyJewelleryFilter"
    const val SN_MY_JEWELLERY_COLLECTION = "MyJewelleryCollection"
    const val SN_AUCTIONS_PRODUCT_DETAILS = "ProductDetails"
    const val SN_AUCTIONS_CHANNEL_SELECT = "ChannelSelect"
    const val SN_AUCTIONS_FULL_SCREEN_VIDEO = "FullScreenVideo"
    const val SN_AUCTIONS_LANDSCAPE_VIDEO = "LandscapeVideo"
    const val SN_AUCTIONS_MESSAGE_STUDIO = "MessageStudio"
    const val SN_AUCTIONS_MORE_DEALS = "MoreDeals"
    const val SN_AUCTIONS_LIVE = "LiveAuction"
    const val SN_AUCTIONS_REQUEST_DEMO_FILTER = "RequestDemoAuction"
    const val SN_BASKET = "Basket"
    const val SN_BASKET_WISHLIST = "BasketWishlist"
    const val SN_BASKET_CHECKOUT = "BasketCheckout"

    const val SN_GEMPORIA_WEBSITE = "GemporiaWebsite"
    const val SN_INTERNAL_WEBVIEW = "InternalWebView"

    /**
     * Orientation suffixes, each beginning with a hyphen.
     */
    const val SNO_PORTRAIT = "-Portrait"
    const val SNO_LANDSCAPE = "-Landscape"

    const val CT_MENU = "MENU"

    const val SU_NEW_CUSTOMER = "NEW_CUSTOMER"
    const val SU_EXISTING_CUSTOMER = "EXISTING_CUSTOMER"

    const val SN_BELROTRA_MAIN: String = "BelroTra"
    const val SN_BELROTRA_CALIBRATE: String = "BelroTraCalibrate"
    const val CT_RING_SIZE_BOX: String = "RING_SIZE_BOX"

    const val SN_TV_SCHEDULE: String = "TvSchedule"
    const val SN_PAIR_TV: String = "PairTvApp"
    const val CT_START_CASTING_SESSION: String = "START_CASTING_SESSION"

    const val THEME_MODE_LIGHT = "Light"
    const val THEME_MODE_DARK = "Dark"

    /**
     * Call this before any other Firebase helper; until then they have no effect. The order
     * matters: the instance is stored before logLocale runs, because logLocale writes through
     * fbAnalytics and would be skipped while it is null. The locale is recorded as a language tag,
     * for example en-GB.
     */
    fun initializeFirebaseAnalytics(cxt: Context) {
        fbAnalytics = FirebaseAnalytics.getInstance(cxt)

        fbAnalytics?.setAnalyticsCollectionEnabled(true)

        val locale = Locale.getDefault().toLanguageTag()

        logLocale(locale)
    }

    /**
     * Screen tracking is done by logging a screen_view event. A null screenClassOverride is still
     * put into the bundle, as a null string value.
     */
    fun setCurrentScreen(screenName: String, screenClassOverride: String?) {
        fbAnalytics?.let {

            // Bundle containing the data associated with the event.
            val bundle = Bundle()
            // Screen name parameter.
            bundle.putString("screen_name", screenName)
            // Screen class override parameter.
            bundle.putString("screen_class", screenClassOverride)
            // Log a "screen_view" event with the bundle created above.
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    /**
     * Each setter writes one user property. They take strings because setUserProperty accepts only
     * string values, so callers must format flags as text themselves.
     */
    fun setSourceId(sourceId: String) {
        fbAnalytics?.setUserProperty(PROP_SOURCE_ID, sourceId)
    }

    fun setThemeMode(themeMode: String) {
        fbAnalytics?.setUserProperty(PROP_THEME_MODE, themeMode)
    }

    fun setVideoEnabled(isEnabled: String) {
        fbAnalytics?.setUserProperty(PROP_VIDEO_ENABLED, isEnabled)
    }

    fun setVideoGfxEnabled(isEnabled: String) {
        fbAnalytics?.setUserProperty(PROP_VIDEO_GFX_ENABLED, isEnabled)
    }

    /**
     * Standard events with no parameters, so null is passed instead of a bundle.
     */
    fun openApp() {
        fbAnalytics?.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
    }

    fun beginCheckout() {
        fbAnalytics?.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, null)
    }

    fun logOnAddToCartBtnPressed(
        itemId: String,
        itemName: String,
        itemCategory: String,
        quantity: Int,
        price: Double,
        currIso: String
    ) {
        fbAnalytics?.let {
            // Every field is always sent. ORIGIN carries NetworkConfig.platformId converted to
            // text, and quantity and price keep their Int and Double types in the bundle.
            val params = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to itemId,
                FirebaseAnalytics.Param.ITEM_NAME to itemName,
                FirebaseAnalytics.Param.ITEM_CATEGORY to itemCategory,
                FirebaseAnalytics.Param.QUANTITY to quantity,
                FirebaseAnalytics.Param.PRICE to price,
                FirebaseAnalytics.Param.CURRENCY to currIso,
                FirebaseAnalytics.Param.ORIGIN to NetworkConfig.platformId.toString()
            )

            it.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
        }
    }

    fun logOnRemoveFromCartBtnPressed(
        itemId: String,
        itemName: String,
        itemCategory: String,
        quantity: Int,
        price: Double?,
        currIso: String
    ) {
        fbAnalytics?.let {
            val params = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to itemId,
                FirebaseAnalytics.Param.ITEM_NAME to itemName,
                FirebaseAnalytics.Param.ITEM_CATEGORY to itemCategory,
                FirebaseAnalytics.Param.QUANTITY to quantity
            )

            // Price, currency and origin go together. When price is null none of the three is
            // sent, even though currIso is always supplied.
            price?.let {
                params.putDouble(FirebaseAnalytics.Param.PRICE, price)
                params.putString(FirebaseAnalytics.Param.CURRENCY, currIso)
                params.putString(FirebaseAnalytics.Param.ORIGIN, NetworkConfig.platformId.toString())
            }

            it.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params)
        }
    }

    fun logOnAddToWishlist(
        itemId: String,
        itemName: String,
        price: Double?,
        currencySymbol: String
    ) {
        fbAnalytics?.let {
            // Quantity is always 1, whatever the caller passes.
            val params = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to itemId,
                FirebaseAnalytics.Param.ITEM_NAME to itemName,
                FirebaseAnalytics.Param.QUANTITY to 1
            )

            // Currency is sent only alongside a non-null price, and the given currencySymbol is
            // used as the CURRENCY value.
            price?.let {
                params.putDouble(FirebaseAnalytics.Param.PRICE, price)
                params.putString(FirebaseAnalytics.Param.CURRENCY, currencySymbol)
            }

            it.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, params)
        }
    }

    fun logRegistrationSignUpMethod() {
        // logEvent returns Unit, so the elvis branch runs only when fbAnalytics is null. That
        // makes this the one helper that reports being called before initialisation.
        fbAnalytics?.logEvent(FirebaseAnalytics.Event.SIGN_UP, null)?: Timber.e("logRegistrationSignUpMethod: fbAnalytics = null")
    }

    fun logCastStart(channelId: Int) {
        fbAnalytics?.let {
            // custom event name for the start of a casting session
            val event = CT_START_CASTING_SESSION

            // channelId stays an Int in the bundle, so ITEM_ID is numeric here while the other
            // helpers send it as a string.
            val params = bundleOf(
                // the channel id is sent as the item id
                FirebaseAnalytics.Param.ITEM_ID to channelId,
            )

            it.logEvent(event, params)
        }
    }

    fun logShareGemporiaProduct(productCode: String, destinationPackage: String?) {
        fbAnalytics?.let {
            val params = bundleOf(
                FirebaseAnalytics.Param.ITEM_ID to productCode
            )

            // The destination package is optional. When it is null, the share event carries only
            // the product code.
            destinationPackage?.let {
                params.putString(FirebaseAnalytics.Param.DESTINATION, destinationPackage)
            }

            it.logEvent(FirebaseAnalytics.Event.SHARE, params)
        }
    }

    fun logSelectContent(contentType: String, itemId: String) {
        fbAnalytics?.let {
            val params = bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to contentType,
                FirebaseAnalytics.Param.ITEM_ID to itemId
            )

            it.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
        }
    }

    /**
     * Also called from initializeFirebaseAnalytics. Calling it again overwrites the stored locale
     * property.
     */
    fun logLocale(locale: String) {
        fbAnalytics?.setUserProperty(PROP_LOCALE, locale)
    }

    /**
     * Reads the preference keyed by the pref_mux_env string resource. It does not touch Firebase,
     * so it works before initialisation.
     */
    fun getMuxEnvKey(context: Context): String {

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        var muxEnv = prefs.getString(context.getString(R.string.pref_mux_env), "") ?: ""
        // A missing or empty preference falls back to the first entry of mux_environment_values,
        // or to an empty string if that array is empty, so the result is never null.
        if(muxEnv.isEmpty()) {
            muxEnv = context.resources.getStringArray(R.array.mux_environment_values).firstOrNull() ?: ""
        }

        return muxEnv
    }
}

/*
 * Keeps the customer's session and a set of app preferences as process-wide state in one
 * singleton, and mirrors them in the default SharedPreferences. initWithContext has to run first:
 * it loads the stored values and creates the analytics instance that the login methods use. The
 * two login overloads and logout change the in-memory fields first, then write the same values
 * through an editor committed with apply. Each of these methods can also update the Crashlytics
 * user id. Most properties have private setters, so other code can read them but can change them
 * only through these methods.
 */
package cx.amber.gemporia.core.data.structs

import android.content.Context
import android.os.Bundle

import androidx.preference.PreferenceManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import cx.amber.gemporia.core.AppNavUtil
import cx.amber.gemporia.core.data.network.NetworkConfig

import java.util.UUID

import timber.log.Timber

@Deprecated(message = "Use UserViewModel")
object UserOLD {
    /**
     * Each persisted value lives under one of these keys, so changing a key string leaves data
     * that was saved under the old string unread.
     */
    private const val SPK_CUSTOMER_ID     = "cx.amber.gemporia.data.Structs.User.SPK_CUSTOMER_ID"
    private const val SPK_SEC_KEY         = "cx.amber.gemporia.data.Structs.User.SPK_SEC_KEY"
    private const val SPK_TITLE           = "cx.amber.gemporia.data.Structs.User.SPK_TITLE"
    private const val SPK_F_NAME          = "cx.amber.gemporia.data.Structs.User.SPK_F_NAME"
    private const val SPK_L_NAME          = "cx.amber.gemporia.data.Structs.User.SPK_L_NAME"
    private const val SPK_DEVICE_ID       = "cx.amber.gemporia.data.Structs.User.SPK_DEVICE_ID"
    private const val SPK_DEVICE_NAME     = "cx.amber.gemporia.data.Structs.User.SPK_DEVICE_NAME"
    private const val SPK_DEFAULT_DELIVERY_TYPE_ID = "cx.amber.gemporia.data.Structs.User.SPK_DEFAULT_DELIVERY_TYPE_ID"

    private const val SPK_NOTIFICATION_TOKEN = "cx.amber.gemporia.data.Structs.User.SPK_NOTIFICATION_TOKEN"

    private const val SPK_ALLOW_ANON_STUDIO_MESSAGES = "cx.amber.gemporia.data.Structs.User.SPK_ALLOW_ANON_STUDIO_MESSAGES"
    private const val SPK_PREFFERED_RING_SIZE = "cx.amber.gemporia.data.Structs.User.PREFERRED_RING_SIZE"

    //video viewer
    private const val SPK_VV_DONT_SHOW_TIPS_AGAIN = "cx.amber.gemporia.data.Structs.User.SPK_VV_DONT_SHOW_TIPS_AGAIN"
    private const val SPK_VV_TERMS_ACCEPTED = "cx.amber.gemporia.data.Structs.User.SPK_VV_TERMS_ACCEPTED"
    private const val SPK_ENABLE_PIP = "cx.amber.gemporia.data.Structs.User.SPK_ENABLE_PIP"
    private const val SPK_PREFERRED_CHANNEL_SELECTOR_INDEX = "cx.amber.gemporia.data.Structs.User.SPK_PREFERRED_CHANNEL_SELECTOR_INDEX"

    //my jewellery
    private const val SPK_MY_JEWELLERY_CACHE_BIT = "cx.amber.gemporia.data.Structs.User.SPK_MY_JEWELLERY_CACHE_BIT"
    private const val SPK_MY_JEWELLERY_WORKER_THREAD_ID = "cx.amber.gemporia.data.Structs.User.SPK_MY_JEWELLERY_WORKER_THREAD_ID"

    //notification mgmt
    private const val SPK_IS_MARKETING_NOTIFICATIONS_ENABLED = "cx.amber.gemporia.data.Structs.User.SPK_IS_MARKETING_NOTIFICATIONS_ENABLED"
    private const val SPK_ANON_COOKIE_ID = "cx.amber.gemporia.data.Structs.User.SPK_ANON_COOKIE_ID"
    private const val SPK_NOTIFICATION_PERMISSION_REQUEST_TIMER_EXPIRES = "cx.amber.gemporia.data.Structs.User.SPK_NOTIFICATION_PERMISSION_REQUEST_TIMER_EXPIRES"
    private const val SPK_NOTIFICATION_PERMISSION_DENIED_COUNT = "cx.amber.gemporia.data.Structs.User.SPK_NOTIFICATION_PERMISSION_DENIED_COUNT"
    private const val SPK_NOTTIFCATION_HAS_EXPLICIT_CONSET = "cx.amber.gemporia.data.Structs.User.SPK_NOTITIFCATION_HAS_EXPLICIT_CONSET"
    private const val SPK_HAS_EXPLICITLY_LOGGED_OUT = "cx.amber.gemporia.data.Structs.User.SPK_HAS_EXPLICITLY_LOGGED_OUT"

    //tutorial stuff
    private const val SPK_IS_MAIN_TUTORIAL_WATCHED = "cx.amber.gemporia.data.Structs.User.SPK_IS_MAIN_TUTORIAL_WATCHED"
    private const val SPK_IS_MY_JEWELLERY_TUTORIAL_WATCHED = "cx.amber.gemporia.data.Structs.User.SPK_IS_MY_JEWELLERY_TUTORIAL_WATCHED"



    /**
     * Stays null until initWithContext runs. The first login overload then skips only the
     * analytics event, but the second overload returns early and skips its remaining reporting.
     */
    private var analytics:FirebaseAnalytics? = null

    // customer ids treated as test users
    var ID_JEN_PORIA:Int = 1266809
    var ID_JIM_PORIA:Int = 898241

    /**
     * Zero means no session. Logout writes zero back, and initWithContext falls back to zero when
     * the key is absent.
     */
    var customerId: Int = 0
        private set

    /**
     * Relies on the greater-than test, so a zero or negative id both count as logged out.
     */
    val isLoggedIn:Boolean get() = customerId > 0

    /**
     * After logout this holds an empty string. The log lines and toString report only whether it
     * is empty, never its value.
     */
    var securityKey: String = "" // session id
        private set
    private var title: String? = null
    var fName: String? = null
        private set

    var lName: String? = null
        private set

    var deviceID: Int = 0
        private set

    var deviceName = ""
        private set

    var isDontShowVideoTipsAgain = false
        private set

    var isVVTermsAccepted= false
        private set

    var isPIPEnabled = true
        private set

    var preferredChannelSelectorIndex = 0
        private set

    var myJewelleryCacheBit:String? = ""
        private set

    var isMarketingNotificationsEnabled = true
        private set

    var myJewelleryWorkerThreadUUID: UUID? = null
        private set

    /**
     * The in-memory start value is 0, but initWithContext defaults to 1 when the key is absent.
     * Logout stores 0 explicitly, so a fresh install loads 1 while a logged-out install loads 0.
     */
    var defaultDeliveryTypeId = 0
        private set

    var notificationToken = ""
        private set

    var isMainTutorialWatched = false
        private set

    var anonCookieID = ""
        private set

    var notificationPermissionExplicityGranted = false
        private set

    var isMyJewelleryTutorialWatched = false
        private set

    var notificationPermissionDeniedCount = 0
        private set

    var hasExplicitlyLoggedOut = false
        private set

    var preferredRingSize: String? = null
        private set




    /**
     * Stays null when nothing is stored, because the read here passes null as its default.
     */
    var notificationPermissionRequestTimerExpires: String? = null
        private set

    private var allowAnonStudioMessage = false

    const val TAG = "USER"

    /**
     * Fields keep their declared initial values until this runs. On a fresh install it yields
     * customerId 0 (not logged in), isPIPEnabled true, isMarketingNotificationsEnabled true and
     * defaultDeliveryTypeId 1.
     */
    fun initWithContext(cxt: Context) {
        val pm = PreferenceManager.getDefaultSharedPreferences(cxt)

        analytics = FirebaseAnalytics.getInstance(cxt)

        allowAnonStudioMessage = pm.getBoolean(SPK_ALLOW_ANON_STUDIO_MESSAGES, false)
        preferredRingSize = pm.getString(SPK_PREFFERED_RING_SIZE, "")
        isDontShowVideoTipsAgain = pm.getBoolean(SPK_VV_DONT_SHOW_TIPS_AGAIN,false)
        isVVTermsAccepted = pm.getBoolean(SPK_VV_TERMS_ACCEPTED,false)
        isPIPEnabled = pm.getBoolean(SPK_ENABLE_PIP,true)
        preferredChannelSelectorIndex = pm.getInt(SPK_PREFERRED_CHANNEL_SELECTOR_INDEX,0)
        myJewelleryCacheBit = pm.getString(SPK_MY_JEWELLERY_CACHE_BIT,"")
        isMarketingNotificationsEnabled = pm.getBoolean(SPK_IS_MARKETING_NOTIFICATIONS_ENABLED,true)
        val jsonUUID = pm.getString(SPK_MY_JEWELLERY_WORKER_THREAD_ID,"")
        myJewelleryWorkerThreadUUID =  Gson().fromJson(jsonUUID,UUID::class.java) //an empty string gives null
        anonCookieID = pm.getString(SPK_ANON_COOKIE_ID,"") ?:""
        notificationPermissionRequestTimerExpires = pm.getString(SPK_NOTIFICATION_PERMISSION_REQUEST_TIMER_EXPIRES,null)
        notificationPermissionDeniedCount = pm.getInt(SPK_NOTIFICATION_PERMISSION_DENIED_COUNT,0)
        notificationPermissionExplicityGranted = pm.getBoolean(SPK_NOTTIFCATION_HAS_EXPLICIT_CONSET,false)
        hasExplicitlyLoggedOut = pm.getBoolean(SPK_HAS_EXPLICITLY_LOGGED_OUT,false)

        customerId = pm.getInt(SPK_CUSTOMER_ID, 0)

        title =  pm.getString(SPK_TITLE,"")
        fName =  pm.getString(SPK_F_NAME,"")
        lName =  pm.getString(SPK_L_NAME,"")

        securityKey =  pm.getString(SPK_SEC_KEY,"") ?:""
        deviceID =  pm.getInt(SPK_DEVICE_ID, 0)
        deviceName =  pm.getString(SPK_DEVICE_NAME,"") ?: ""
        defaultDeliveryTypeId =  pm.getInt(SPK_DEFAULT_DELIVERY_TYPE_ID, 1)
        notificationToken = pm.getString(SPK_NOTIFICATION_TOKEN,"") ?:""
        isMainTutorialWatched = pm.getBoolean(SPK_IS_MAIN_TUTORIAL_WATCHED,false)
        isMyJewelleryTutorialWatched = pm.getBoolean(SPK_IS_MY_JEWELLERY_TUTORIAL_WATCHED,false)


        // Runs even when nobody is logged in, in which case the Crashlytics user id becomes the
        // string "0".
        FirebaseCrashlytics.getInstance().setUserId(customerId.toString())

        Timber.e("sessionKey present = ${securityKey.isNotEmpty()}")
    }


    /**
     * The in-memory value changes at once. apply writes the preference in the background, so a
     * reader of this object sees the new value before the write finishes.
     */
    fun setVVTermsAccepted(cxt: Context,newValue:Boolean) {
        isVVTermsAccepted = newValue
        val pm = PreferenceManager.getDefaultSharedPreferences(cxt).edit()
        pm.putBoolean(SPK_VV_TERMS_ACCEPTED,newValue)
        pm.apply()
    }

    /**
     * Clears hasExplicitlyLoggedOut and stores the name fields. It leaves deviceID, deviceName and
     * defaultDeliveryTypeId as they were, both in memory and in preferences.
     */
    fun login(context: Context,custID: Int, sessionKey: String, title: String, firstName: String, lastName: String) {
        customerId = custID
        securityKey = sessionKey
        this.title = title
        this.fName = firstName
        this.lName = lastName
        hasExplicitlyLoggedOut = false

        val prefs = PreferenceManager.getDefaultSharedPreferences(context).edit()

        prefs.putInt(SPK_CUSTOMER_ID, customerId)
        prefs.putString(SPK_SEC_KEY, securityKey)
        prefs.putString(SPK_TITLE, this.title)
        prefs.putString(SPK_F_NAME, fName)
        prefs.putString(SPK_L_NAME, lName)
        prefs.putBoolean(SPK_HAS_EXPLICITLY_LOGGED_OUT, hasExplicitlyLoggedOut)
        prefs.apply()



        // Both login overloads send the same event name, and both carry the platform id as a
        // string.
        val bundle = Bundle()
        bundle.putString("SourceID", NetworkConfig.platformId.toString())

        // The safe call only skips the event when analytics is null. The log line and the
        // Crashlytics user id below still run.
        analytics?.logEvent("Login", bundle)

        Timber.e("login sessionKey present = ${securityKey.isNotEmpty()}")

        FirebaseCrashlytics.getInstance().setUserId(custID.toString())


    }

    /**
     * Stores device details and the default delivery type but leaves title, lName and
     * hasExplicitlyLoggedOut untouched. A session opened here keeps whatever surname and title
     * were already in memory and preferences.
     */
    fun login(context: Context,customerID: Int,fName:String, deviceName: String, deviceID: Int, secKey:String, deliveryCountryId: Int, defaultDeliveryTypeID: Int) {
        customerId = customerID
        this.deviceID = deviceID
        securityKey = secKey
        this.fName = fName
        this.deviceName = deviceName
        defaultDeliveryTypeId = defaultDeliveryTypeID

        val prefs = PreferenceManager.getDefaultSharedPreferences(context).edit()

        prefs.putInt(SPK_CUSTOMER_ID, customerID)
        prefs.putInt(SPK_DEVICE_ID, deviceID)
        prefs.putString(SPK_SEC_KEY, secKey)
        prefs.putString(SPK_F_NAME, fName)
        prefs.putString(SPK_DEVICE_NAME, deviceName)
        prefs.putInt(SPK_DEFAULT_DELIVERY_TYPE_ID, defaultDeliveryTypeID)
        prefs.apply()



        val bundle = Bundle()
        bundle.putString("SourceID", NetworkConfig.platformId.toString())

        // without analytics the rest of the login reporting is skipped
        val currentAnalytics = this.analytics ?: return
        currentAnalytics.logEvent("Login", bundle)

        Timber.e("login sessionKey present = ${securityKey.isNotEmpty()}")

        FirebaseCrashlytics.getInstance().setUserId(customerID.toString())

    }


    /**
     * Writes empty and zero values instead of removing the keys, so a later initWithContext reads
     * them back as a logged-out state. Preferences such as ring size, tutorial flags, notification
     * token and notification settings are not reset.
     */
    fun logout(context: Context,isExplicit: Boolean) {
        customerId = 0
        deviceID = 0
        securityKey = ""
        title = ""
        fName = ""
        lName = ""


        deviceName = ""
        defaultDeliveryTypeId = 0
        // Records whether the user chose to log out. Only the first login overload sets this back
        // to false.
        hasExplicitlyLoggedOut = isExplicit


        val prefs = PreferenceManager.getDefaultSharedPreferences(context).edit()

        prefs.putInt(SPK_CUSTOMER_ID, customerId)
        prefs.putString(SPK_SEC_KEY, securityKey)
        prefs.putString(SPK_TITLE, title)
        prefs.putString(SPK_F_NAME, fName)
        prefs.putString(SPK_L_NAME, lName)
        prefs.putString(SPK_DEVICE_NAME, deviceName)
        prefs.putInt(SPK_DEVICE_ID, deviceID)
        prefs.putInt(SPK_DEFAULT_DELIVERY_TYPE_ID, defaultDeliveryTypeId)
        prefs.putBoolean(SPK_HAS_EXPLICITLY_LOGGED_OUT, hasExplicitlyLoggedOut)
        prefs.apply()

        FirebaseCrashlytics.getInstance().setUserId("")


        // Runs after the cleared values are queued for writing and the Crashlytics id is blanked,
        // so installed modules see this object already logged out.
        AppNavUtil.runLogoutOnInstalledModules(context)


        Timber.e("User logout")

    }

    /**
     * Lists the customer and device ids and only whether a security key is present.
     */
    override fun toString(): String = "CustomerID = $customerId\nDeviceID = $deviceID\nSecurityKey present = ${securityKey.isNotEmpty()}"

    /**
     * Compares customerId with the two public id fields. Those fields are mutable, so reassigning
     * them changes the result, and a logged-out user (id 0) matches only if one of them is set to
     * 0.
     */
    fun isTestUser():Boolean {
        return arrayOf(ID_JEN_PORIA, ID_JIM_PORIA).contains(customerId)
    }

}

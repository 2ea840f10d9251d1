/*
 * Keeps the signed-in customer's state in prefs and exposes it as properties, a LiveData of the
 * customer id and a single-event logout result. Every getter reads prefs on each access, and every
 * setter writes through an editor and apply(), so nothing is held in the view model apart from the
 * LiveData. login stores the key, names, cleared cookie id and dev flag before setting the id.
 * logout makes the remote call and the cookie refresh on IO and clears local state on Main.
 * Companion functions read and write the same keys for callers that hold only a Context.
 */
package cx.amber.gemporia.core.data.viewmodels

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cx.amber.gemporia.core.AppNavUtil
import cx.amber.gemporia.core.R
import cx.amber.gemporia.core.data.network.NetworkConfig
import app.network.ApiFactory
import cx.amber.gemporia.core.data.network.api.CoreApiRepo
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.extensions.SingleEventLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserViewModel(application: Application) : AppOptsViewModel(application) {

    private val apiRepo = CoreApiRepo()
    /**
     * Built with the CoroutineExceptionHandler key, so it acts as the scope's exception handler:
     * uncaught failures in logout's coroutine are logged, not rethrown.
     */
    private val exceptionHandler = UserViewModelExceptionHandler(CoroutineExceptionHandler)

    private val _userIdLiveData = MutableLiveData<Int>()

    init {
        // Seeded once from prefs. With no stored id it starts at -1, whereas the userId getter
        // falls back to 0. Later values come only through the userId setter.
        _userIdLiveData.value = prefs.getInt(getApplication<Application>().getString(R.string.pref_key_customer_id), -1)
    }

    val hasExplicitlyLoggedOut
        get() = prefs.getBoolean(getApplication<Application>().getString(R.string.pref_has_explicitly_logged_out), false)

    val userIdLiveData: LiveData<Int>
        get() = _userIdLiveData

    var userId: Int
        get() = prefs.getInt(getApplication<Application>().getString(R.string.pref_key_customer_id), 0)
        set(id) {
            val editor = prefs.edit()
            editor.putInt(getApplication<Application>().getString(R.string.pref_key_customer_id), id)
            editor.apply()

            // LiveData.value may only be set on the main thread, which is why logout assigns
            // userId inside withContext(Main).
            _userIdLiveData.value = id

            FirebaseCrashlytics.getInstance().setUserId(id.toString())
        }

    var securityKey: String
        get() = prefs.getString(getApplication<Application>().getString(R.string.pref_key_security_key), "") ?: ""
        set(key) {
            val editor = prefs.edit()
            editor.putString(getApplication<Application>().getString(R.string.pref_key_security_key), key)
            editor.apply()
            // Runs after apply(), which updates the in-memory prefs at once, so this reinit
            // happens with the new key already stored.
            ApiFactory.init(getApplication())
        }

    val customerFirstName: String
        get() = prefs.getString(getApplication<Application>().getString(R.string.pref_key_first_name), "") ?: ""

    val customerLastName: String
        get() = prefs.getString(getApplication<Application>().getString(R.string.pref_key_last_name), "") ?: ""

    /**
     * Joined with one space, so two empty names, as left by logout, give a single space.
     */
    val customerFullName: String
        get() = "$customerFirstName $customerLastName"

    fun setCustomerName(firstName: String, lastName: String) {
        val res = getApplication<Application>().resources
        val editor = prefs.edit()
        editor.putString(res.getString(R.string.pref_key_first_name), firstName)
        editor.putString(res.getString(R.string.pref_key_last_name), lastName)
        editor.apply()
    }

    fun setCanAccessDevMenu(canAccess: Boolean) {
        val res = getApplication<Application>().resources
        val editor = prefs.edit()
        editor.putBoolean(res.getString(R.string.pref_can_access_dev_menu), canAccess)
        editor.apply()
    }

    val customerCookieId: String
        get() = prefs.getString(getApplication<Application>().getString(R.string.pref_key_anon_cookie_id), "") ?: ""

    /**
     * Reads the same flag that setCanAccessDevMenu writes.
     */
    val isTestUser
        get() = prefs.getBoolean(getApplication<Application>().getString(R.string.pref_can_access_dev_menu), false)

    /**
     * userId is assigned last, so userIdLiveData observers see the change only after the key,
     * names, blanked cookie id and dev flag are stored. The setter writes LiveData, so this must
     * be called on the main thread.
     */
    fun login(id: Int, sessionKey: String, firstName: String, lastName: String, canAccessDevMenu: Boolean) {
        securityKey = sessionKey
        setCustomerName(firstName, lastName)
        setCustomerCookieId(getApplication(), "")
        setCanAccessDevMenu(canAccessDevMenu)
        userId = id

        val analytics = FirebaseAnalytics.getInstance(getApplication<Application>())
        val bundle = Bundle()
        // The platform id is sent in text form under SourceID.
        bundle.putString("SourceID", NetworkConfig.platformId.toString())
        analytics.logEvent("Login", bundle)
    }

    val logoutResponse = SingleEventLiveData<ApiResult<Any>>()

    /** [isExplicit] - was the logout explicitly requested by the user? */
    fun logout(isExplicit: Boolean) {
        // With a stored id of 0 or below nothing runs, and logoutResponse is never emitted.
        if (userId > 0) {
            CoroutineScope(IO + exceptionHandler).launch {
                // Any exception from the request becomes null, so local logout still goes ahead
                // when the network call fails.
                val response = try {
                    apiRepo.logout(this@UserViewModel.customerCookieId)
                } catch (e: Exception) {
                    null
                }

                withContext(Main) {
                    val editor = prefs.edit()
                    // Records whether the user chose to log out. hasExplicitlyLoggedOut reads this
                    // back.
                    editor.putBoolean(getApplication<Application>().getString(R.string.pref_has_explicitly_logged_out), isExplicit)
                    editor.apply()
                    hasDoneBasketSwipeTutorial = false
                    securityKey = ""
                    setCustomerName("", "")
                    userId = 0

                    FirebaseCrashlytics.getInstance().setUserId("")

                    AppNavUtil.runLogoutOnInstalledModules(getApplication())

                    // The cookie-id fetch runs on IO, and this block suspends until the fetch and
                    // its save on Main finish. A failed request or a missing field leaves the
                    // stored cookie id unchanged.
                    withContext(IO) {
                        val cookieIdResponse = try {
                            apiRepo.getOrUpdateCustomerCookieId("")
                        } catch (e: Exception) {
                            null
                        }
                        withContext(Main) {
                            cookieIdResponse?.body()?.data?.customerCookieId?.let {
                                setCustomerCookieId(getApplication(), it)
                                it
                            }
                        }
                    }

                    // Emitted only after local state is cleared and the cookie id is refreshed. It
                    // is null when the logout request fails or its response has no body.
                    logoutResponse.value = response?.body()

                    // Reinitialised last, after the security key is emptied and any new cookie id
                    // is saved.
                    ApiFactory.init(getApplication())
                }
            }
        }
    }

    /**
     * True for any positive stored id. The default 0 and the -1 seed both count as logged out.
     */
    val isLoggedIn: Boolean
        get() = userId > 0

    var hasDoneBasketSwipeTutorial: Boolean
        get() = prefs.getBoolean(getApplication<Application>().getString(R.string.pref_has_done_basket_swipe_tutorial), false)
        set(hasDone) {
            val editor = prefs.edit()
            editor.putBoolean(getApplication<Application>().getString(R.string.pref_has_done_basket_swipe_tutorial), hasDone)
            editor.apply()
        }

    var preferredChannelSelectorIndex: Int
        get() = prefs.getInt(getApplication<Application>().getString(R.string.pref_preferred_channel_selector_page_index), 0)
        set(index: Int) {
            val editor = prefs.edit()
            editor.putInt(getApplication<Application>().getString(R.string.pref_preferred_channel_selector_page_index), index)
            editor.apply()
        }

    val isViewersVoiceTermsAccepted: Boolean
        get() = prefs.getBoolean(getApplication<Application>().getString(R.string.pref_viewers_voice_terms_accepted), false)

    fun setIsViewersVoiceTermsAccepted(isAccepted: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(getApplication<Application>().getString(R.string.pref_viewers_voice_terms_accepted), isAccepted)
        editor.apply()
    }


    companion object {
        private val testAccountNumbers = arrayOf(898241, 1266809)

        /**
         * Uses the same key as the userId property and the same fallback of 0.
         */
        fun getUserId(context: Context): Int {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt(context.getString(R.string.pref_key_customer_id), 0)

        }

        fun isLoggedIn(context: Context) = getUserId(context) > 0

        fun getSecurityKey(context: Context): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.pref_key_security_key), "") ?: ""
        }

        fun getCustomerCookieId(context: Context): String {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(context.getString(R.string.pref_key_anon_cookie_id), "") ?: ""
        }

        /**
         * Called by login with an empty id and by logout with the refreshed one. apply() makes the
         * value readable at once and writes it to disk in the background.
         */
        fun setCustomerCookieId(context: Context, cookieId: String) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(context.getString(R.string.pref_key_anon_cookie_id), cookieId)
            editor.apply()
        }
    }
}

/*
 * Keeps the customer's session in the shared preferences inherited from SettingsViewModel, with
 * getters that read them fresh on each access. login stores the security key, name and dev-menu
 * flag, clears the anonymous cookie ID, sets the user ID and logs an analytics event. logout calls
 * the auth endpoint on IO, clears local state on Main, fetches a new anonymous cookie ID, then
 * posts the server reply to logoutResponse. The userId setter mirrors each value to userIdLiveData
 * and crash reports, and the securityKey setter re-initialises ApiFactory.
 */
package app.session

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cx.amber.gemporia.core.AppNavUtil
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.network.models.CustomerCookieId
import cx.amber.gemporia.core.extensions.SingleEventLiveData
import app.network.ApiControllers
import app.network.ApiFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.gemtv.R

/**
 * ViewModel for session-related state: user login, security keys, customer name, etc.
 */
open class SessionViewModel(application: Application) : SettingsViewModel(application) {
    /**
     * The initial value uses -1 as its default, while the userId getter uses 0, so before any
     * login the LiveData holds -1 but userId returns 0.
     */
    private val _userIdLiveData = MutableLiveData<Int>().apply {
        value = prefs.getInt(getApplication<Application>().getString(R.string.pref_key_customer_id), -1)
    }
    val userIdLiveData: LiveData<Int>
        get() = _userIdLiveData

    /**
     * Receives the body of the logout reply, or null when the call threw or returned no body.
     */
    val logoutResponse = SingleEventLiveData<Any>()

    val apiRepo = ApiControllers
    /**
     * Attached to the coroutine scope that logout launches.
     */
    private val exceptionHandler = CoroutineErrorHandler(0)

    /**
     * The space is always added, so two empty names give " ".
     */
    val customerFullName: String
        get() = "$customerFirstName $customerLastName"

    val customerFirstName: String
        get() = prefs.getString(getApplication<Application>().getString(R.string.pref_key_first_name), "") ?: ""

    val customerLastName: String
        get() = prefs.getString(getApplication<Application>().getString(R.string.pref_key_last_name), "") ?: ""

    val customerCookieId: String
        get() = prefs.getString(getApplication<Application>().getString(R.string.pref_key_anon_cookie_id), "") ?: ""

    /**
     * Written only by logout, which stores its explicitLogout argument.
     */
    val hasExplicitlyLoggedOut
        get() = prefs.getBoolean(getApplication<Application>().getString(R.string.pref_has_explicitly_logged_out),
            false)

    /**
     * Only positive IDs count, so the 0 that logout writes and the getter's default of 0 both read
     * as logged out.
     */
    val isLoggedIn: Boolean
        get() = userId > 0

    /**
     * The security key is stored first, re-initialising ApiFactory, and userId is set last, so
     * observers of userIdLiveData are notified only after the key and name are already stored.
     */
    fun login(
        userId: Int,
        sessionKey: String,
        firstName: String,
        lastName: String,
        canAccessDevMenu: Boolean
    ) {
        this.securityKey = sessionKey
        setCustomerName(firstName, lastName)
        // Logging in stores an empty anonymous cookie ID.
        CustomerPreferences.saveAnonCookieId(getApplication<Application>(), "")
        setCanAccessDevMenu(canAccessDevMenu)
        this.userId = userId
        FirebaseAnalytics.getInstance(getApplication<Application>()).logEvent(
            "Login",
            Bundle().apply {
                // The platform ID is sent as the "SourceID" string parameter of the Login event.
                putString(
                    "SourceID",
                    "${NetworkConfig.platformId}".toString()
                )
            }
        )
    }

    /**
     * This is the same preference key that isTestUser reads, so this flag decides isTestUser.
     */
    fun setCanAccessDevMenu(canAccessDevMenu: Boolean) {
        prefs.edit {
            putBoolean(
                this@SessionViewModel.getApplication<Application>()
                    .resources.getString(R.string.pref_can_access_dev_menu),
                canAccessDevMenu
            )
        }
    }

    fun setCustomerName(firstName: String, lastName: String) {
        val resources = getApplication<Application>().resources
        prefs.edit {
            putString(
                resources.getString(R.string.pref_key_first_name),
                firstName
            )
            putString(
                resources.getString(R.string.pref_key_last_name),
                lastName
            )
        }
    }

    /**
     * Reads 0 when nothing has been stored.
     */
    var preferredChannelSelectorIndex: Int
        get() = prefs.getInt(getApplication<Application>().getString(R.string.pref_preferred_channel_selector_page_index), 0)
        set(value) {
            prefs.edit {
                putInt(getApplication<Application>().getString(R.string.pref_preferred_channel_selector_page_index), value)
            }
        }

    val isTestUser: Boolean
        get() = prefs.getBoolean(getApplication<Application>().getString(R.string.pref_can_access_dev_menu), false)

    /**
     * Each write also re-initialises ApiFactory, so later requests are built with the new key;
     * logout writes an empty key here.
     */
    var securityKey: String
        get() = prefs.getString(getApplication<Application>().getString(R.string.pref_key_security_key), "") ?: ""
        set(value) {
            prefs.edit {
                putString(getApplication<Application>().getString(R.string.pref_key_security_key), value)
            }
            ApiFactory.init(getApplication<Application>())
        }

    /**
     * Does nothing unless a user is logged in. Local state is cleared after the logout call
     * returns or fails.
     */
    fun logout(explicitLogout: Boolean) {
        // The ID is read once before launching; when it is 0 or below, logout does nothing at all.
        val userId = userId
        if (userId > 0) {
            // The scope is created here and not tied to the ViewModel, so clearing the ViewModel
            // does not cancel the logout.
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                val cookieId = customerCookieId
                // Any exception from the call becomes null, so local clean-up still runs when the
                // server cannot be reached.
                val response = try {
                    ApiControllers.auth.logout(
                        cookieId
                    )
                } catch (e: Exception) {
                    null
                }
                withContext(Dispatchers.Main) {
                    prefs.edit {
                        putBoolean(
                            getApplication<Application>().getString(R.string.pref_has_explicitly_logged_out),
                            explicitLogout
                        )
                    }
                    hasDoneBasketSwipeTutorial = false
                    securityKey = ""
                    setCustomerName("", "")
                    // Through the setter this stores 0, pushes 0 to userIdLiveData and sets the
                    // crash-report user ID to "0".
                    this@SessionViewModel.userId = 0
                    // This replaces the crash-report user ID the userId setter just set to "0"
                    // with an empty ID.
                    FirebaseCrashlytics.getInstance().setUserId("")
                    val context: Context = this@SessionViewModel.getApplication<Application>()
                    AppNavUtil.runLogoutOnInstalledModules(context)

                    withContext(Dispatchers.IO) {
                        // A failure here becomes null, and the stored anonymous cookie ID is then
                        // left as it was.
                        val cookieResponse = try {
                            ApiControllers.auth
                                .getCustomerCookieId(CustomerCookieId(""))
                        } catch (e: Exception) {
                            null
                        }
                        withContext(Dispatchers.Main) {
                            // A null response, body or cookie ID all lead to newCookieId being
                            // null, so nothing is saved.
                            val apiResult = cookieResponse?.body() as ApiResult<CustomerCookieId>?
                            val newCookieId = apiResult?.data?.customerCookieId
                            if (newCookieId != null) {
                                CustomerPreferences.saveAnonCookieId(
                                    this@SessionViewModel.getApplication<Application>(),
                                    newCookieId
                                )
                            }
                        }
                    }

                    // This runs only after the cookie step finishes, because the nested
                    // withContext suspends until it returns.
                    logoutResponse.setValue(response?.body())
                    // Runs again after the securityKey setter's own re-initialisation, this time
                    // after any new anonymous cookie ID has been saved.
                    ApiFactory.init(this@SessionViewModel.getApplication<Application>())
                }
            }
        }
    }

    /**
     * Reads 0 when no customer ID has been stored.
     */
    var userId: Int
        get() = prefs.getInt(getApplication<Application>().getString(R.string.pref_key_customer_id), 0)
        set(value) {
            prefs.edit {
                putInt(getApplication<Application>().getString(R.string.pref_key_customer_id), value)
            }
            // The same value is pushed to observers and to crash reports as the user ID.
            _userIdLiveData.value = value
            val id = value.toString()
            FirebaseCrashlytics.getInstance().setUserId(id)
        }

    /**
     * logout resets this flag to false.
     */
    var hasDoneBasketSwipeTutorial: Boolean
        get() = prefs.getBoolean(getApplication<Application>().getString(R.string.pref_has_done_basket_swipe_tutorial), false)
        set(value) {
            prefs.edit {
                putBoolean(getApplication<Application>().getString(R.string.pref_has_done_basket_swipe_tutorial), value)
            }
        }

    val isViewersVoiceTermsAccepted: Boolean
        get() = prefs.getBoolean(getApplication<Application>().getString(R.string.pref_viewers_voice_terms_accepted), false)

    fun setIsViewersVoiceTermsAccepted(accepted: Boolean) {
        prefs.edit {
            putBoolean(getApplication<Application>().getString(R.string.pref_viewers_voice_terms_accepted), accepted)
        }
    }

    companion object {
        private val testAccountNumbers = arrayOf(898241, 1266809)
    }
}

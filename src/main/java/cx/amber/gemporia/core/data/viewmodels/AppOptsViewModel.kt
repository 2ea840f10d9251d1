package cx.amber.gemporia.core.data.viewmodels

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.preference.PreferenceManager

import cx.amber.gemporia.core.R
import cx.amber.gemporia.core.data.GemAnalytics
import cx.amber.gemporia.core.data.Util
import app.network.ApiFactory
import cx.amber.gemporia.core.data.room.AmberRoomDatabaseHelper
import cx.amber.gemporia.core.data.room.settings.SettingCurrency
import cx.amber.gemporia.core.data.room.settings.SettingDeliveryCountry
import cx.amber.gemporia.core.data.room.settings.SettingsDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * A viewmodel to provide easy access for app options/common settings.
 */
open class AppOptsViewModel(application: Application) : AndroidViewModel(application) {

    protected val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)

    // Quick access to database:
    val settingsDao: SettingsDao =
        AmberRoomDatabaseHelper.getInstance(
            application.applicationContext
        ).settingsDao()

    /* for lists: */
    /** A List of all currencies you can select from  */
    val currencies: LiveData<List<SettingCurrency>> = settingsDao.getAllCurrenciesLiveData()

    /** A List of all delivery countries you can select from  */
    val deliveryCountries: LiveData<List<SettingDeliveryCountry>> =
        settingsDao.getAllEnabledDeliveryCountriesLiveData()

    /** The current currency id is stored in live data and updated when we change currency */
    internal val _currencyIdLiveData: MutableLiveData<Int> =
        MutableLiveData<Int>().apply { value = getCurrencyId() }

    /** A live data object representing the current currency details.  */
    val currency: LiveData<SettingCurrency?> = currencyIdLiveData.switchMap {
        settingsDao.getCurrencyForIdLiveData(it)
    }

    /**
     * This is seeded once from prefs at construction. Later writes made outside this instance are
     * not reflected.
     */
    private val _deliveryCountryIdLiveData: MutableLiveData<Int> =
        MutableLiveData<Int>().apply { value = getDeliveryCountryId() }

    /** A live data object representing the current delivery country details.  */
    val deliveryCountry: LiveData<SettingDeliveryCountry?> =
        deliveryCountryIdLiveData.switchMap { settingsDao.getDeliveryCountryForIdLiveData(it) }

    /**
     * Video defaults to on when the key has never been written, which matches getIsVideoEnabled().
     */
    private val _isVideoEnabled: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply {
            value = prefs.getBoolean(
                application.getString(R.string.pref_video_enabled),
                true
            )
        }

    /**
     * App graphics default to off when the key has never been written.
     */
    private val isAppGraphicsShowingLiveData = MutableLiveData<Boolean>().apply {
        value = prefs.getBoolean(
            application.getString(R.string.pref_show_video_gfx),
            false
        )
    }

    /** The query string we grabbed from the deep link that opened the app */
    val utmParams = prefs
        .getString(getApplication<Application>().getString(R.string.spk_utm_params), "") ?: ""

    /** if we should even be checked for in-app updates */
    fun shouldShowFlexiUpdate(): Boolean {
        val lastUpdateCheckString = prefs
            .getString(
                getApplication<Application>().getString(R.string.spk_last_in_app_update_check),
                ""
            ) ?: ""
        // An empty value means no check was ever recorded, so the first call always allows one.
        // Storing "" through setLastUpdateCheck has the same effect.
        return if (lastUpdateCheckString.isEmpty()) {
            true
        } else {
            // The comparison is strict, so a check must be more than one day old before another is
            // allowed.
            Util.daysSinceUtc(lastUpdateCheckString) > 1
        }
    }

    /** updates the last time we checked for updates */
    fun setLastUpdateCheck(lastUpdate: String) {
        val editor = prefs.edit()
        editor.putString(
            getApplication<Application>().getString(R.string.spk_last_in_app_update_check),
            lastUpdate
        )
        editor.apply()
    }

    /**
     * @return Currently set Currency ID for the app
     */
    fun getCurrencyId(): Int {
        return prefs.getInt(
            getApplication<Application>().getString(R.string.spk_currency_id),
            defaultCurrencyId
        )
    }

    fun getCurrencyCulture(): String {
        // getString is typed as nullable, so the elvis operator guarantees a non-null result.
        return prefs
            .getString(
                getApplication<Application>().getString(R.string.spk_currency_culture),
                defaultCurrencyCulture
            ) ?: defaultCurrencyCulture
    }

    fun getCurrencySymbol(): String {
        return prefs
            .getString(
                getApplication<Application>().getString(R.string.spk_currency_symbol),
                defaultCurrencySymbol
            ) ?: defaultCurrencySymbol
    }

    /**
     * @return currencyIdLiveData object to watch for Currency ID changes for the app
     */
    val currencyIdLiveData: LiveData<Int>
        get() = _currencyIdLiveData

    /** Sets the currency, updating shared prefs and the liveData object */
    fun setCurrency(newId: Int) {
        // The lookup runs on the IO dispatcher, and the writes happen on Main because
        // LiveData.value may only be set there. An id with no matching currency row is only
        // logged, so the prefs, the live id and ApiFactory all stay unchanged.
        CoroutineScope(Dispatchers.IO).launch {
            // Get currency:
            val currency: SettingCurrency? = settingsDao.getCurrencyForId(newId)
            if (currency == null) {
                Timber.e("noCurrencyFound for $newId")
                return@launch
            } else {
                withContext(Dispatchers.Main) {
                    // We want to do this before we set the id as it triggers a load.
                    val editor = prefs.edit()
                    editor.putInt(
                        getApplication<Application>().getString(R.string.spk_currency_id),
                        newId
                    )
                    editor.putString(
                        getApplication<Application>().getString(R.string.spk_currency_culture),
                        currency.culture
                    )
                    editor.putString(
                        getApplication<Application>().getString(R.string.spk_currency_symbol),
                        currency.displaySymbol
                    )
                    editor.apply()

                    // This fires the switchMap on currency, which then observes the DAO row for
                    // newId. The prefs were applied just above, so getCurrencyId() already returns
                    // the same id.
                    _currencyIdLiveData.value = newId

                    // Api Core
                    val context = getApplication<Application>().applicationContext
                    // This is reached only after a currency row was found and saved, on the main
                    // thread.
                    ApiFactory.init(context)

                }
            }
        }
    }


    /**
     * A shortcut that gets selected delivery country id.
     * @return Currently set Delivery Country ID for the app
     */
    fun getDeliveryCountryId(): Int {
        return prefs
            .getInt(
                getApplication<Application>().getString(R.string.spk_delivery_country_id),
                defaultDeliveryCountryId
            )
    }

    /**
     * Set delivery country Id
     * @param newId Delivery Country ID
     */
    fun setDeliveryCountryId(newId: Int) {
        val editor = prefs.edit()
        editor.putInt(
            getApplication<Application>().getString(R.string.spk_delivery_country_id),
            newId
        )
        editor.apply()
        // This sets value directly, so the call must be made on the main thread. The switchMap
        // then reloads deliveryCountry. The id is not checked against the DAO, unlike setCurrency.
        _deliveryCountryIdLiveData.value = newId
    }

    /**
     * @return deliveryCountryIdLiveData object to watch for Delivery Country ID changes for the app
     */
    val deliveryCountryIdLiveData: LiveData<Int>
        get() = _deliveryCountryIdLiveData

    /**
     * Language is not stored in prefs. These always return the fixed defaults.
     */
    fun getLanguageId(): Int {
        return defaultLanguageId
    }

    fun getLanguageCulture(): String {
        return defaultLanguageCulture
    }

    /** The app theme mode */
    fun getThemeMode(): Int {
        val themeModeString = prefs
            .getString(
                getApplication<Application>().getString(R.string.spk_theme_mode),
                defaultThemeMode.toString()
            )
        // The theme mode is stored as a string. A missing or non-numeric value falls back to
        // defaultThemeMode instead of throwing.
        return themeModeString?.toIntOrNull() ?: defaultThemeMode
    }

    /** If has done OnBoarding Screens  */
    fun getHasDoneOnBoarding(): Boolean {
        return prefs
            .getBoolean(
                getApplication<Application>().getString(R.string.pref_has_done_on_boarding),
                false
            )
    }

    /** Set has done OnBoarding screens  */
    fun setHasDoneBoarding(newValue: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(
            getApplication<Application>().getString(R.string.pref_has_done_on_boarding),
            newValue
        )
        editor.apply()
    }

    fun isVideoEnabled(): LiveData<Boolean> {
        return _isVideoEnabled
    }

    fun setIsVideoEnabled(isEnabled: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(
            getApplication<Application>().getString(R.string.pref_video_enabled),
            isEnabled
        )
        editor.apply()
        // This must be called on the main thread for the same reason.
        _isVideoEnabled.value = isEnabled
    }

    /** Function to get current non-livedata value */
    fun getIsVideoEnabled(): Boolean {
        // This reads prefs directly, so it can differ from isVideoEnabled() if another instance
        // changed the setting.
        return prefs
            .getBoolean(
                getApplication<Application>().getString(R.string.pref_video_enabled),
                true
            )
    }

    val isAppGraphicsShowing: LiveData<Boolean>
        /** Are the app graphics shown? Toggle on/off */
        get() = isAppGraphicsShowingLiveData

    fun getIsAppGraphicsShowingValue(): Boolean {
        // This reads the cached LiveData rather than prefs. The value is seeded at construction,
        // so false is only a type fallback.
        return isAppGraphicsShowingLiveData.value ?: false
    }

    fun setIsAppGraphicsShowing(isShowing: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(
            getApplication<Application>().getString(R.string.pref_show_video_gfx),
            isShowing
        )
        editor.apply()
        // This must be called on the main thread. Analytics then receives the value as "true" or
        // "false".
        isAppGraphicsShowingLiveData.value = isShowing
        GemAnalytics.setVideoGfxEnabled(isShowing.toString())
    }

    fun toggleIsAppGraphicsShowing() {
        // The flip is based on the in-memory value, not on what is stored in prefs.
        setIsAppGraphicsShowing(!getIsAppGraphicsShowingValue())
    }

    /** Save what we got from our play store / deep link:
     * $deeplink_path=productpage/C10633 &
     * $utm_source=google-play&utm_medium=organic
     */
    fun setAnalyticsUtmParameterString(utmParams: String) {
        val editor = prefs.edit()
        editor.putString(
            getApplication<Application>().getString(R.string.spk_utm_params),
            utmParams
        )
        editor.apply()
    }

    companion object {
        /**
         * These values are used whenever the matching pref key is absent.
         */
        const val defaultCurrencyId: Int = 1

        const val defaultDeliveryCountryId: Int = 49

        const val defaultThemeMode: Int = 1
        const val defaultVideoQuality: Int = 4

        const val defaultLanguageCulture: String = "en-GB"
        const val defaultLanguageId: Int = 23

        const val defaultCurrencySymbol: String = "\u00a3"
        const val defaultCurrencyCulture: String = "en-GB"

        const val defaultCheckoutFrequencyTypeId: Int = 3
    }

}

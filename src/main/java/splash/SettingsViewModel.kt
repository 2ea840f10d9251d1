package splash

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.livedata.SingleEvent
import app.network.ApiControllers
import checkout.AuthFetchCoroutine
import checkout.OptionsFetchCoroutine
import checkout.optionsFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import java.net.UnknownHostException

/**
 * The phone splash's view model: downloads the app's settings at start (minimum app version,
 * options, customer cookie id, device registration, subscription frequencies) through the
 * checkout/ steps, and tells the splash how it went.
 */
class SettingsViewModel(application: Application) : app.session.SettingsViewModel(application) {

    /** What the splash shows when the settings download fails. */
    enum class LoadMobileSettingsCommunication { NoInternetError, UnknownError, EnvExpunged }

    /** The API controllers that the download steps call. */
    val apiRepository get() = ApiControllers

    val checkPlayServices = SingleEvent<SingleEvent.Content<Unit>>()
    val loadMobileSettingsCommunication = SingleEvent<SingleEvent.Content<LoadMobileSettingsCommunication>>()

    /** True when the server's minimum app version is above this build. */
    val showUpdate = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val subscriptionHasUpdatedSettings = MutableLiveData<Boolean>()

    /** Set once the options are stored; the splash then opens the next screen. */
    val isReady = MutableLiveData<Boolean>()

    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.e("SettingsViewModel CoroutineException handled: $exception")
        val error = if (exception is UnknownHostException) {
            LoadMobileSettingsCommunication.NoInternetError
        } else {
            LoadMobileSettingsCommunication.UnknownError
        }
        loadMobileSettingsCommunication.postValue(SingleEvent.Content(error))
    }

    suspend fun downloadEnvironments() {
        OptionsFetchCoroutine(this).run()
    }

    suspend fun fetchAuth() {
        AuthFetchCoroutine(this).run()
    }

    /** The onboarding pages fetch the options (currencies, delivery countries) when none are stored yet. */
    fun fetchCurrencies() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch { optionsFetcher() }
    }

    fun fetchDeliveryCountries() = fetchCurrencies()
}

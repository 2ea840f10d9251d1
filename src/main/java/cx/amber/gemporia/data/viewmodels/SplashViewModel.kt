/*
 * Runs the start-up checks for a splash screen and can also watch network connectivity.
 * startChecks clears the error message and fetches the app options on an IO coroutine. If the
 * server's minimum version does not exceed the built-in version code, a second request fetches
 * options data for the device language. That data replaces the stored languages, currencies and
 * delivery countries before checksComplete is set. Failures surface through errorMessage, and each
 * coroutine is a child of one SupervisorJob that onCleared cancels.
 */
package cx.amber.gemporia.data.viewmodels

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

import cx.amber.gemporia.core.data.network.api.CoreApiRepo
import cx.amber.gemporia.core.data.viewmodels.AppOptsViewModel
import cx.amber.gemporia.core.extensions.SingleEventLiveData

import java.util.Locale

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class SplashViewModel(application: Application) : AppOptsViewModel(application) {

    private val repo = CoreApiRepo()
    /**
     * Parent of each coroutine launched here, so cancelling it in onCleared stops pending
     * requests; as a SupervisorJob, one failed child does not cancel the others.
     */
    private val job = SupervisorJob()
    /**
     * Records whether networkCallback is registered, because onCleared must unregister only a
     * callback that was registered.
     */
    private var isMonitoringNetwork = false
    /**
     * Runs on the thread where the failing coroutine threw, usually an IO thread, so it uses
     * postValue rather than setting the value directly.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.e("SplashViewModel TV CoroutineException handled: $exception")
        _errorMessage.postValue("Could not complete checks")
    }

    /**
     * Requires internet capability; with several transport types, a network on either Wi-Fi or
     * cellular satisfies the request.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .build()

    private val _showNoInternet = SingleEventLiveData<Boolean>()
    private val showNoInternet: LiveData<Boolean> get() = _showNoInternet

    /**
     * Posts false when a matching network becomes available and true when it is lost; postValue is
     * used because these callbacks arrive off the main thread.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            _showNoInternet.postValue(false)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            _showNoInternet.postValue(true)
        }

        override fun onCapabilitiesChanged(
            network: Network, networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        }
    }

    /**
     * The flag set here lets onCleared release the callback later.
     */
    fun startNetworkConnectionMonitor() {
        conManager.requestNetwork(networkRequest, networkCallback)
        isMonitoringNetwork = true
    }

    override fun onCleared() {
        if (isMonitoringNetwork) {
            // Unregistering a callback that was never registered throws, hence the flag check.
            conManager.unregisterNetworkCallback(networkCallback)
            isMonitoringNetwork = false
        }
        job.cancel()
        super.onCleared()
    }

    private val conManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _errorMessage = SingleEventLiveData<String>()
    val errorMessage: SingleEventLiveData<String> get() = _errorMessage

    private val _shouldShowUpdateRequired = SingleEventLiveData<Boolean>()
    val shouldShowUpdateRequired: LiveData<Boolean> get() = _shouldShowUpdateRequired

    private val _checksComplete = SingleEventLiveData<Boolean>()
    val checksComplete: LiveData<Boolean> get() = _checksComplete

    fun startChecks() {
        // Assigning value directly requires the main thread, so startChecks must be called from
        // it.
        _errorMessage.value = ""
        checkMinVersion()
    }

    private fun checkMinVersion() {
        // Any exception thrown by the request is logged by exceptionHandler, which also posts an
        // error message.
        CoroutineScope(job + Dispatchers.IO + exceptionHandler).launch {
            val response = repo.getAppOptions()
            // Results are applied on the main thread so the LiveData values can be set directly.
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    val result = response.body()
                    // A missing body, data or minimum version becomes 0, so the check passes:
                    // 2150052 < 0 is false and options data is fetched. If the server returns
                    // 2150053, the update flag is true and no further request is made.
                    val minVer = result?.data?.minAppVersion ?: 0L

                    // Installed version code compared against the server's minimum
                    val shouldShowUpdate = 2150052L < minVer
                    _shouldShowUpdateRequired.value = shouldShowUpdate

                    if (!shouldShowUpdate) {
                        getOptionsData()
                    }
                } else {
                    // checksComplete is not set on this path.
                    _errorMessage.value = "Version check failed"
                }
            }
        }
    }

    private fun getOptionsData() {
        CoroutineScope(job + Dispatchers.IO + exceptionHandler).launch {
            // The language tag, such as en-GB, is sent so the server can return options for that
            // language.
            val deviceLanguage = Locale.getDefault().toLanguageTag()
            val response = repo.getOptionsData(deviceLanguage)
            withContext(Dispatchers.Main) {
                if (!response.isSuccessful) {
                    _errorMessage.value = "Could not get options data"
                    return@withContext
                }

                val result = response.body()
                if (result == null) {
                    _errorMessage.value = "No options data available"
                    return@withContext
                }

                val optionsData = result.data
                if (optionsData != null) {
                    // The single language is wrapped in an array so all three inserts take spread
                    // varargs alike.
                    val dbLanguage = arrayOf(optionsData.language.toDbSettingLanguage())
                    val dbCurrencies = optionsData.currencies.map { it.toDbSettingCurrency() }.toTypedArray()
                    val dbCountries = optionsData.deliveryCountries.map { it.toDbSettingDeliveryCountry() }.toTypedArray()

                    // Existing rows are deleted first so entries the server no longer returns do
                    // not linger.
                    settingsDao.deleteAllLanguageCurrencyDeliveryCountries()
                    settingsDao.insertLanguages(*dbLanguage)
                    settingsDao.insertCurrencies(*dbCurrencies)
                    settingsDao.insertDeliveryCountries(*dbCountries)

                    // Maintain current currency if it still exists
                    optionsData.currencies.find { it.id == getCurrencyId() }?.let { updatedCurrency ->
                        setCurrency(updatedCurrency.id)
                    }
                }

                // Set even when data is null, so a response without options data still completes
                // the checks without touching stored settings.
                _checksComplete.value = true
            }
        }
    }
}

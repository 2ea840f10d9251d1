/*
 * Applies a stored currency choice: run looks the currency up by ID in the settings DAO, then, on
 * the main thread, writes its ID, culture and display symbol to preferences, publishes the ID to
 * currency observers and re-initialises ApiFactory.
 */
package app.session

import android.app.Application
import app.network.ApiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.gemtv.R

/**
 * Loads currency settings for a specific ID
 */
class LoadCurrencyJob(
    private val app: SettingsViewModel,
    private val currencyId: Int
) {
    suspend fun run() {
        // When no currency matches the ID, the job only logs an error; preferences, the LiveData
        // and ApiFactory are left untouched.
        val currency =
            app.settingsDao.getCurrencyForId(currencyId) ?: return Timber.e(
                "noCurrencyFound for $currencyId"
            )

        // Main is needed here because a LiveData value may only be set on the main thread.
        withContext(Dispatchers.Main) {
            val editor = app.prefs.edit()
            editor.putInt(app.getApplication<Application>().getString(R.string.spk_currency_id), currencyId)
            editor.putString(app.getApplication<Application>().getString(R.string.spk_currency_culture), currency.culture)
            editor.putString(app.getApplication<Application>().getString(R.string.spk_currency_symbol), currency.displaySymbol)
            editor.apply()

            app._currencyIdLiveData.value = currencyId

            ApiFactory.init(app.getApplication<Application>().applicationContext)
        }
    }
}

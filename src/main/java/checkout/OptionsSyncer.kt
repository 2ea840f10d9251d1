/*
 * Stores a fetched options response through the settings DAO, then marks the splash ready and
 * starts follow-up network work. An unsuccessful or bodiless response posts an error and returns
 * before the ready flag is set. A successful response with null data skips storage but still
 * proceeds. With no customer id and no anonymous cookie only fetchAuth runs; otherwise device
 * registration and subscription sync run as separate IO launches.
 */
package checkout

import android.app.Application
import androidx.preference.PreferenceManager
import app.session.CustomerPreferences
import cx.amber.gemporia.core.data.network.models.AmberResponseOptions
import cx.amber.gemporia.core.data.network.models.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import splash.SettingsViewModel
import uk.co.gemtv.R

internal suspend fun SettingsViewModel.optionsSyncer(response: Response<ApiResult<AmberResponseOptions>>) {
    if (!response.isSuccessful) {
        errorMessage.postValue("Could not get options data")
        return
    }
    val body = response.body()
        ?: return errorMessage.postValue("No options data available")

    val data = body.data

    if (data != null) {
        // Destructuring is positional, so these names follow the component order of the options
        // data class, not its property names.
        val (language, currency, deliveryCountry) = data

        settingsDao.apply {
            // Clearing all three tables first makes the stored options match this response, with
            // nothing left over from earlier fetches.
            deleteAllLanguageCurrencyDeliveryCountries()

            insertLanguages(language.toDbSettingLanguage())
            // The mapped lists are spread into vararg inserts; an empty list inserts nothing, so
            // that table stays empty after the delete.
            insertCurrencies(*currency.map { it.toDbSettingCurrency() }.toTypedArray())
            insertDeliveryCountries(*deliveryCountry.map { it.toDbSettingDeliveryCountry() }.toTypedArray())
        }
        // Re-apply the current currency if it is still offered
        currency.find { it.id == currencyId }?.id?.let { safeCurrencyId ->
            setCurrency(safeCurrencyId)
        }
    }
    // The options are stored: the splash can open the next screen.
    ReadyFlagCoroutine(this).run()

    // Without a customer and without an anonymous cookie, only fetch auth
    if (CustomerPreferences.getCustomerId(getApplication<Application>()) <= 0
        && PreferenceManager.getDefaultSharedPreferences(getApplication<Application>())
            .getString(getApplication<Application>().getString(R.string.pref_key_anon_cookie_id), "")
            .isNullOrEmpty()
    ) {
        // Each launch uses its own new scope rather than the view model's scope, so the work is
        // not cancelled when the view model is cleared.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            fetchAuth()
        }
        return
    }

    // Independent launches with no ordering between them; failures go to exceptionHandler.
    CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
        deviceRegistrar()
    }
    CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
        subscriptionFrequencySync()
    }
}

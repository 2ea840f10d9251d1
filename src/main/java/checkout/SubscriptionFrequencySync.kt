/*
 * Fetches subscription options for the current language, currency and delivery country and
 * replaces the stored frequencies. It then sets the update flag; failures post an error and leave
 * stored data untouched.
 */
package checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import splash.SettingsViewModel

internal suspend fun SettingsViewModel.subscriptionFrequencySync() {
    val response = apiRepository.general.getSubscriptionOptions(
        languageId = languageId, currencyId = currencyId,
        deliveryCountryId = deliveryCountryId
    )


    if (!response.isSuccessful) {
        withContext(Dispatchers.Main) { errorMessage.postValue("Could not get Subscriptions data") }
        return
    }

    val data = response.body()?.data
        ?: return withContext(Dispatchers.Main) { errorMessage.postValue("No Subscription data found") }

    settingsDao.replaceSubscriptionFrequencies(data)

    withContext(Dispatchers.Main) {
        // Assigning value directly, unlike postValue, must happen on the main thread.
        subscriptionHasUpdatedSettings.value = true
    }
}

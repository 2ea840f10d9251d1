package checkout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import splash.SettingsViewModel
import java.util.Locale

// Fetch options (languages, currencies, delivery countries)
internal suspend fun SettingsViewModel.optionsFetcher() {
    // Device default locale as a BCP 47 tag, e.g. en-GB, sent as culture.
    val culture = Locale.getDefault().toLanguageTag()

    val response = apiRepository
        .options
        .getOptionsData(culture)

    // The stored results are handled on the main thread.
    withContext(Dispatchers.Main) {
        optionsSyncer(response)
    }
}

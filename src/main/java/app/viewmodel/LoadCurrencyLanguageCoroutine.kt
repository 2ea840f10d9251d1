package app.viewmodel

import app.di2.GemstoneStoriesHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests data for the view model's currency and language, then handles the
 * response on the main thread.
 */
suspend fun loadCurrencyLanguage(
    viewModel: GemstoneStoriesViewModel
) {
    val CurrencyLanguageResult = GemstoneStoriesHolder.cynoZo
        .getTipsAndOffers(
            viewModel.currencyId,
            viewModel.languageId
        )

    // The fetch runs in the caller's context. Only the state updates in handleUploadResult switch
    // to the main dispatcher.
    withContext(Dispatchers.Main) {
        handleUploadResult(result = CurrencyLanguageResult, viewModel = viewModel)
    }
}

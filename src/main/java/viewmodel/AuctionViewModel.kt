package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.auctions.event.AuctionAnimationEvent
import app.session.SettingsViewModel
import basket.AddToBasketEvent
import cx.amber.auctionslibdata.network.ApiRepoAuctions
import cx.amber.auctionslibdata.network.models.ApiResponseAddToBasket
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.extensions.SingleEventLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import variations.VariationSelectorData

/**
 * The buy buttons of the auction screens (AuctionBaseActivity): a tap goes through the variation choice
 * (variationSelection), then waits as pendingClick until it is handled; the basket calls and their results.
 */
class AuctionViewModel(application: Application) : SettingsViewModel(application) {
    private val repo = ApiRepoAuctions()
    private val exceptionHandler = CoroutineExceptionHandler { _, e -> Timber.e("AuctionViewModel: $e") }

    val variationSelection = SingleEventLiveData<VariationSelectorData>()
    val pendingClick = MutableLiveData<AuctionAnimationEvent?>()
    val addToBasketResult = SingleEventLiveData<ApiResult<ApiResponseAddToBasket>>()
    @JvmField val basketCount = MutableLiveData<Int>()

    fun addToBasketEvent(event: AddToBasketEvent) {
        variationSelection.value = VariationSelectorData(
            event.variations, event.prodTitle, event.auctionId, event.productDetailId, event.prodCode,
            event.price, event.addToBasketEventId, event.addToBasketNavigateUrl, event.eventTag, event.variationId
        )
    }

    fun addToBasket(auctionId: Int, productDetailId: Int, customGiftJobRef: String?, customGiftImageUrl: String?, origin: String?, frequencyOptionId: Int?) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repo.addToBasket(languageId, currencyId, deliveryCountryId, auctionId, productDetailId,
                customGiftJobRef, customGiftImageUrl, origin, frequencyOptionId)
            withContext(Dispatchers.Main) { addToBasketResult.value = response.body() }
        }
    }

    /** Fetches the basket count again (after a resume, a login or a basket change). */
    fun clearCache() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repo.getBasketCount(languageId, currencyId, deliveryCountryId)
            val count = response.body()?.data?.basketCount ?: return@launch
            withContext(Dispatchers.Main) { basketCount.value = count }
        }
    }
}

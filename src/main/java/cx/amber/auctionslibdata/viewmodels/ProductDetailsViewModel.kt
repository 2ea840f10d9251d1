/*
 * Holds the state of a product details screen. It fetches product details and then price and
 * availability from ApiRepoAuctions, tracks the checkout frequency chosen for static and
 * current-auction items, and manages demo requests. makeProductDetailsRequest stores its arguments
 * in the SavedStateHandle and cancels any earlier details and availability jobs. On a non-null
 * result it chains into getProductDetailsItemAvailability and resets the static frequency to its
 * default. Network calls run on Dispatchers.IO and switch to Dispatchers.Main before touching any
 * LiveData, because a LiveData value may only be set on the main thread. Demo requests are tracked
 * as two id lists: one for requests in flight and one for products already requested.
 */
package cx.amber.auctionslibdata.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import app.session.SettingsViewModel
import cx.amber.auctionslibdata.models.CheckoutFrequencyType
import cx.amber.auctionslibdata.network.ApiRepoAuctions
import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.auctionslibdata.network.models.ApiRequestRegisterAuctionInterest
import cx.amber.auctionslibdata.network.models.ApiRequetProductDemo
import cx.amber.auctionslibdata.network.models.ApiResponseProductDemo
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import cx.amber.gemporia.core.data.structs.PotentialDemoRequest
import cx.amber.gemporia.core.extensions.SingleEventLiveData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * languageId, currencyId, deliveryCountryId and settingsDao come from SettingsViewModel.
 * savedState keeps the selected auction, product, website, channel and price fields, so they
 * survive the view model being recreated.
 */
class ProductDetailsViewModel(application: Application, val savedState: SavedStateHandle): SettingsViewModel(application) {
    private val repo = ApiRepoAuctions()


    /**
     * Exceptions from the IO launches are only logged here, so a throwing call skips every
     * LiveData update that would have followed it, unless that coroutine resets its own state.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        object: AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Timber.e("ProductDetailsViewModel CoroutineException handled: ${exception.localizedMessage}")
            }
        }


    val showProductDetails = SingleEventLiveData<Boolean>()


    //product details
    val productDetailsItemAvailability: MutableLiveData<AmberProductAvailability?> = MutableLiveData()

    //fetch product details
    internal val isFetchingProductDetailsLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    internal val productDetailsLiveData:MutableLiveData<AmberProductDetails?> = MutableLiveData()
    internal val isFetchingPriceAndAvailabilityLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Starts at id 3, the same id that setStaticItemDefaultCheckoutFrequency restores.
     */
    private val selectedStaticItemCheckoutFrequencyId: MutableLiveData<Int> = MutableLiveData(3)
    /**
     * switchMap swaps to the Room LiveData for each new id. It is only subscribed, and its value
     * only current, while something observes this LiveData.
     */
    val selectedStaticItemCheckoutFrequency: LiveData<SettingSubscriptionFrequency?> = selectedStaticItemCheckoutFrequencyId.switchMap {
        settingsDao.getSubscriptionFrequencyLiveDataForId(it)
    }

    private val staticItemCheckoutFrequencyTypeLiveData = MutableLiveData<CheckoutFrequencyType>(CheckoutFrequencyType.Subscription)
    val staticItemCheckoutFrequencyType: LiveData<CheckoutFrequencyType>
        get() = staticItemCheckoutFrequencyTypeLiveData

    /**
     * The id is private and never changed after it starts at 3, so this LiveData always follows
     * frequency 3.
     */
    private val selectedCurrentAuctionCheckoutFrequencyId: MutableLiveData<Int> = MutableLiveData(3)
    val selectedCurrentAuctionCheckoutFrequency: LiveData<SettingSubscriptionFrequency?> = selectedCurrentAuctionCheckoutFrequencyId.switchMap {
        settingsDao.getSubscriptionFrequencyLiveDataForId(it)
    }

    /**
     * Backed by the same SavedStateHandle key that setIsProductRequestable writes, so it updates
     * when that is called and stays null until then.
     */
    val isProductRequestable : LiveData<Boolean?> = savedState.getLiveData("isProductRequestable")
    private val _potentialDemoRequest = MutableLiveData<PotentialDemoRequest?>()


    //demo items

    //request demo
    private val requestProductDemoResponse: SingleEventLiveData<ApiResult<ApiResponseProductDemo>> = SingleEventLiveData()

    private val _isRequestingDemoItems = MutableLiveData<List<Int>>(emptyList())
    private val _requestedDemoItems = MutableLiveData<List<Int>>(emptyList())

    /**
     * Reads fall back to 0 when the key was never set. requestProductDemo sends this value as its
     * channel id.
     */
    var selectedChannelId: Int
        get() = savedState.get<Int>("SelectedChannelId") ?: 0
        set(value) { savedState.set("SelectedChannelId",value) }

    var selectedAuctionId: Int
        get() = savedState.get<Int>("SelectedAuctionId") ?: 0
        private set(value) { savedState.set("SelectedAuctionId",value) }


    /**
     * An empty string until a details request has stored a product code.
     */
    var selectedProductCode: String
        get() = savedState.get<String>("SelectedProductCode") ?: ""
        private set(value) {savedState.set("SelectedProductCode", value) }


    /**
     * Falls back to NetworkConfig.platformId when no website has been stored.
     */
    var selectedWebsiteId: Int
        get() = savedState.get<Int>("SelectedWebsiteId") ?: NetworkConfig.platformId
        private set(value) { savedState.set("SelectedWebsiteId", value) }


    //if usePriceString is true the stored price string is shown instead of the fetched price
    val priceString : String
        get() = savedState.get<String>("PriceString") ?: ""

    val usePriceString : Boolean
        get() = savedState.get<Boolean>("UsePriceString") ?: false


    //PRODUCT DETAILS
    fun setPriceData(
       useString: Boolean,
        dataString: String
    )
    {
        // Both keys are written together, so usePriceString and priceString always describe the
        // same call.
        savedState.set("UsePriceString",useString)
        savedState.set("PriceString",dataString)
    }

    fun setShowProductDetails(toShow: Boolean)
    {
        showProductDetails.value = toShow
    }


    fun isFetchingProductDetails(): LiveData<Boolean>
    {
        return isFetchingProductDetailsLiveData
    }

    fun getProductDetails(): LiveData<AmberProductDetails?>
    {
        return productDetailsLiveData
    }

    /**
     * Only these two jobs are kept. The other launches in this class are not stored and cannot be
     * cancelled from here.
     */
    private var productDetailsRequestJob: Job? = null
    private var productAvailabilityJob: Job? = null

    fun isProductDetailsJobRunning(): Boolean
    {
        // Returns false both when no job exists and when the last one has finished or been
        // cancelled.
        return productDetailsRequestJob?.isActive ?: false
    }

    fun clearProductDetails()
    {
        // The jobs are cancelled before the LiveData is nulled. A cancelled job throws at its
        // withContext(Dispatchers.Main), so it cannot post details after the clear.
        productDetailsRequestJob?.cancel()
        productDetailsRequestJob = null
        productAvailabilityJob?.cancel()
        productAvailabilityJob = null
        isFetchingProductDetailsLiveData.value = false
        isFetchingPriceAndAvailabilityLiveData.value = false
        productDetailsLiveData.value = null
        productDetailsItemAvailability.value = null
    }

    fun makeProductDetailsRequest()
    {
        // Re-runs with the values saved by the last call. With none saved, it uses auction 0, an
        // empty product code and the platform website id.
        makeProductDetailsRequest(selectedAuctionId,selectedProductCode,selectedWebsiteId)
    }

    fun makeProductDetailsRequest(
        auctionId: Int,
        productCode: String,
        websiteId: Int
    ) {

        //***Store Selected Params so we can use / update on screen rotation***
        selectedAuctionId = auctionId
        selectedProductCode = productCode
        selectedWebsiteId = websiteId
        // The old availability job is cancelled too, since its result would belong to the previous
        // product.
        productDetailsRequestJob?.cancel()
        productDetailsRequestJob = null
        productAvailabilityJob?.cancel()
        productAvailabilityJob = null
        isFetchingProductDetailsLiveData.value = true
        // Only positive auction ids register interest; 0 or a negative id skips the call.
        if (auctionId > 0) {
            registerAuctionInterest(auctionId)
        }
        // The job is stored before it can finish, so isProductDetailsJobRunning reports it at
        // once.
        productDetailsRequestJob = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = try {
                repo.getProductDetails(languageId, productCode, auctionId, websiteId)
            } catch (e: Exception) {
                // A cancelled job stops at withContext, so only a failed call clears the flag here.
                withContext(Dispatchers.Main) { isFetchingProductDetailsLiveData.value = false }
                throw e
            }

            withContext(Dispatchers.Main)
            {
                // An unsuccessful response or a null data field leaves any earlier details in
                // place, but the fetching flag below is still cleared.
                if (response.isSuccessful) {
                    val result = response.body()
                    val details = result?.data
                    if (details != null) {
                        if (auctionId > 0) {
                            registerAuctionInterest(auctionId)
                        }
                        //***Set Details Data***
                        productDetailsLiveData.value = details
                        //***Update / Fetch Availability***
                        getProductDetailsItemAvailability(websiteId, details.productDetailId, auctionId)

                        // Each time new details arrive, the static item choice is reset to
                        // Subscription with frequency id 3.
                        setStaticItemDefaultCheckoutFrequency()
                    }
                }
                isFetchingProductDetailsLiveData.value = false
            }
        }
    }

    /**
     * The result is discarded, and a failure only reaches the logging handler.
     */
    internal fun registerAuctionInterest(auctionId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            repo.registerAuctionInterest(
                ApiRequestRegisterAuctionInterest(
                    channelId = 9,
                    auctionId = auctionId,
                )
            )
        }
    }

    fun isFetchingPriceAndAvailability(): LiveData<Boolean>
    {
        return isFetchingPriceAndAvailabilityLiveData
    }



    fun getProductDetailsItemAvailability(
        websiteID: Int,
        productDetailId: Int,
        auctionId: Int? = null
    ) {
        // Cancelling first keeps a slower earlier request from overwriting newer availability.
        productAvailabilityJob?.cancel()
        productAvailabilityJob = null
        isFetchingPriceAndAvailabilityLiveData.value = true
        productAvailabilityJob = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repo.getProductAvailability(
                languageId = languageId,
                currencyId = currencyId,
                deliveryCountryId = deliveryCountryId,
                websiteId = websiteID,
                productDetailId = productDetailId,
                auctionId = auctionId
            )
            withContext(Dispatchers.Main) {
                // The flag is cleared before the response is checked, so it drops for unsuccessful
                // responses as well as good ones.
                isFetchingPriceAndAvailabilityLiveData.value = false
                if (response.isSuccessful) {
                    val result = response.body()
                    val availabilityDetails = result?.data
                    if (availabilityDetails != null) {

                        // Each variation is stamped with the auction id, or 0 when none was
                        // passed. For example, a call with auctionId null sets every variation's
                        // auctionId to 0.
                        availabilityDetails.variations?.forEach {
                            it.auctionId = auctionId ?: 0
                        }


                        productDetailsItemAvailability.value = availabilityDetails

                    }
                }

            }
        }
    }


    //static items

    fun setSelectStaticItemCheckoutFrequencyId(newFrequencyId: Int) {
        selectedStaticItemCheckoutFrequencyId.value = newFrequencyId
    }

    fun setStaticItemDefaultCheckoutFrequency() {
        staticItemCheckoutFrequencyTypeLiveData.value = CheckoutFrequencyType.Subscription
        setSelectStaticItemCheckoutFrequencyId(3)
    }

    fun setStaticItemCheckoutFrequencyType(checkoutFrequencyType: CheckoutFrequencyType) {
        staticItemCheckoutFrequencyTypeLiveData.value = checkoutFrequencyType
    }

    //gets subscription frequency type id for static item or null if not selected subscription
    fun getStaticItemFrequencyTypeId(didSelectSubscription: Boolean): Int? {
        var frequencyTypeId: Int? = null
        // Returns an id only when the caller chose subscription and the type is Subscription. With
        // didSelectSubscription true and type OneTime it returns null. With Subscription it
        // returns the selected frequency's frequencyTypeId, which is also null if the frequency
        // LiveData has no value yet.
        if (didSelectSubscription && staticItemCheckoutFrequencyType.value != CheckoutFrequencyType.OneTime) {
            if (staticItemCheckoutFrequencyType.value == CheckoutFrequencyType.Subscription) {
                frequencyTypeId = selectedStaticItemCheckoutFrequency.value?.frequencyTypeId
            }
        }
        return frequencyTypeId
    }

    fun setIsProductRequestable(isRequestable: Boolean)
    {
        savedState.set("isProductRequestable",isRequestable)
    }

    //potential demo
    fun getPotentialDemoRequest(): LiveData<PotentialDemoRequest?> {
        return _potentialDemoRequest
    }

    fun setPotentialDemoRequest(potentialDemoRequest: PotentialDemoRequest?) {
        _potentialDemoRequest.value = potentialDemoRequest
    }

    //demo items
    //request demo
    fun getRequestProductDemoResponse(): SingleEventLiveData<ApiResult<ApiResponseProductDemo>> {
        return requestProductDemoResponse
    }

    /** The names the live screen (ActivityLiveAuctions2) observes the demo request under. */
    val basketEvents: LiveData<PotentialDemoRequest?> get() = getPotentialDemoRequest()
    val checkoutEvents: SingleEventLiveData<ApiResult<ApiResponseProductDemo>> get() = getRequestProductDemoResponse()

    /**
     * The id stays in the requesting list until the request finishes. Only a successful response
     * moves it into the requested list.
     */
    fun requestProductDemo(productDetailId: Int) {
        // The id is added first, so observers see the item as in progress before the call starts.
        addToIsRequestingDemoItems(productDetailId)
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = try {
                repo.requestProductDemo(
                    ApiRequetProductDemo(
                        channelId = selectedChannelId,
                        languageId = languageId,
                        productDetailId = productDetailId
                    )
                )
            } catch (e: Exception) {
                // A failed call must remove the id here, since the shared handler does not touch
                // the lists.
                withContext(Dispatchers.Main) { removeFromIsRequestingDemoItems(productDetailId) }
                throw e
            }

            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    requestProductDemoResponse.value = response.body()
                    addToRequestedDemoItems(productDetailId)
                }
                else {
                    Timber.e("response not successful: ${response.errorBody()?.toString()}}")
                }
                // This runs for both outcomes. After an unsuccessful response the id ends up in
                // neither list.
                removeFromIsRequestingDemoItems(productDetailId)
            }
        }
    }

    fun getDemoRequestsForCustomer(channelId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repo.demoRequestsForCustomer(channelId = channelId)

            withContext(Dispatchers.Main) {
                //mark the products whose demo has already been requested
                val requestedDemoIds = response.body()?.data?.map { it.productDetailId }
                // An unsuccessful response has no body, which gives an empty array, but the list
                // is still reassigned. Ids are merged without duplicates: for example, [5] plus
                // [5, 7] gives [5, 7].
                addToRequestedDemoItems(*(requestedDemoIds ?: emptyList()).toIntArray())
            }
        }
    }

     fun isRequestingDemoItems(): LiveData<List<Int>> {
        return _isRequestingDemoItems
    }

    private fun addToIsRequestingDemoItems(productDetailId: Int) {
        // The !! relies on the list starting as emptyList() and only ever being replaced with
        // non-null lists.
        val toMutList = isRequestingDemoItems().value!!.toMutableList()
        if (!toMutList.contains(productDetailId)) {
            toMutList.add(productDetailId)
        }
        // A new list is assigned rather than mutating the old one, so observers receive a fresh
        // value.
        _isRequestingDemoItems.value = toMutList
    }

    internal fun removeFromIsRequestingDemoItems(productDetailId: Int)
    {
        val toMutList = isRequestingDemoItems().value!!.toMutableList()
        if (toMutList.contains(productDetailId))  {
            // The add above never duplicates an id, so one remove clears it fully.
            toMutList.remove(productDetailId)
        }
        _isRequestingDemoItems.value = toMutList
    }

    fun getRequestedDemoItems(): LiveData<List<Int>> {
        return _requestedDemoItems
    }

    fun getRequestedDemoItemsList():List<Int>
    {
        return _requestedDemoItems.value ?: emptyList()
    }

     fun addToRequestedDemoItems(vararg productDetailIds: Int) {
        val toMutList = getRequestedDemoItemsList().toMutableList()
        productDetailIds.forEach {
            // Duplicates within the passed ids are also skipped, because each id is checked
            // against the growing list.
            if (!toMutList.contains(it)) {
                toMutList.add(it)
            }
        }
        _requestedDemoItems.value = toMutList
    }
}

/*
 * Holds the shared auction screen state as LiveData and fetches it from ApiRepoAuctions. Most
 * fetch methods follow one pattern: set a busy flag on the caller's thread, launch on
 * Dispatchers.IO with a logging exception handler, call the repo, then switch to Main and pass the
 * response and this view model to a publish or apply helper. The selected channel, the selected
 * auction id, the tab index and the scroll positions live in SavedStateHandle, so they survive
 * process recreation. The checkout frequency ids feed switchMap lookups in settingsDao, and the
 * frequency type getters combine those lookups with the selected checkout type. The request demo
 * search keeps a JsonObject that clearSearchFilters builds, incrementRequestSearchJsonPage pages
 * and performSearch sends.
 */
package cx.amber.auctionslibdata.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.switchMap
import app.session.SettingsViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import cx.amber.auctionslibdata.models.CheckoutFrequencyType
import cx.amber.auctionslibdata.network.ApiRepoAuctions
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection
import cx.amber.auctionslibdata.network.models.AmberProduct
import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.auctionslibdata.network.models.AmberStudioMessage
import cx.amber.auctionslibdata.network.models.AmberTvScheduleEntry
import cx.amber.auctionslibdata.network.models.ApiRequestRegisterAuctionInterest
import cx.amber.auctionslibdata.network.models.ApiResponseProductDemo
import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch
import cx.amber.auctionslibdata.network.models.ProductSearchFilter
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.network.sockets.SocketSignal
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import cx.amber.gemporia.core.data.structs.PotentialDemoRequest
import cx.amber.gemporia.core.extensions.SingleEventLiveData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import uk.co.gemtv.R

/**
 * Abstract, so a subclass supplies the instance. languageId, currencyId, deliveryCountryId, prefs
 * and settingsDao are not declared here; they are reached through the SettingsViewModel base and
 * are read when each request is built.
 */
abstract class AuctionsDataViewModel(
    application: Application,
    val savedState: SavedStateHandle
) : SettingsViewModel(application) {

    /**
     * One repository per view model, and every network call below goes through it.
     */
    private val repo = ApiRepoAuctions()

    /**
     * Product search request body. It stays null until clearSearchFilters or
     * setRequestDemoSearchJson sets it, and performSearch sends nothing while it is null.
     */
    val requestDemoSearchJson = MutableLiveData<JsonObject>()

    val isRequestDemoFilterShowing               = MutableLiveData<Boolean>().apply    { this.value = false }

    /**
     * Pairs a product detail id with whether the demo request for it succeeded, as set by
     * setRequestDemoProductDetailId.
     */
    val requestDemoProductDetailId = MutableLiveData<Pair<Int, Boolean>>()

    /**
     * getSelectedAuctionProductDetails sets this to null before each new selection, so the
     * previous auction's availability is not left in place.
     */
    val productDetailsItemAvailability = MutableLiveData<AmberProductAvailability>()

    val productSearchResponse             = MutableLiveData<ApiResponseProductSearch>()
    /**
     * Products and filters start as empty lists, so observers get a list rather than null before
     * the first search returns.
     */
    val productSearchResponseProducts     = MutableLiveData<List<AmberProduct>>().apply { this.value = ArrayList() }
    val productSearchResponseFilters      = MutableLiveData<List<ProductSearchFilter>>().apply { this.value = ArrayList() }
    val isRequestDemoSearching            = MutableLiveData<Boolean>().apply { this.value = false }
    val requestProductDemoResponse        = MutableLiveData<ApiResult<ApiResponseProductDemo>>()
    /**
     * Sent as productsPerPage by clearSearchFilters.
     */
    val searchResultsPageSize              = 24

    val isVideoBarAllowedToShow                  = MutableLiveData<Boolean>().apply { this.value = false }

    /**
     * Seeds both checkout frequency id holders and is restored by the two
     * set...DefaultCheckoutFrequency methods.
     */
    private val defaultCheckoutFrequencyTypeId = 3

    val potentialDemoRequest                     = MutableLiveData<PotentialDemoRequest>()

    /**
     * Starts as an empty map rather than null.
     */
    val tvScheduleEntries                        = MutableLiveData<HashMap<Int, List<AmberTvScheduleEntry>>>().apply { this.value = HashMap() }

    /**
     * Backed by SavedStateHandle, so it survives process recreation; reading it before any write
     * gives 0.
     */
    var moreAuctionsSelectedTabIndex: Int
        get() { return savedState["moreAuctionsSelectedTabIndex"] ?: 0 }
        set(newValue) { savedState["moreAuctionsSelectedTabIndex"] = newValue }

    val isFullScreen                             = MutableLiveData<Boolean>().apply { this.value = false }
    val isLandscape                              = MutableLiveData<Boolean>().apply { this.value = false }

    /**
     * Only logs the throwable. When a repo call throws, the coroutine ends before its Main
     * callback runs. The launches for socket signals and the everyone pays message do not include
     * this handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }

    val errorMessage                          = MutableLiveData<String>().apply {
        this.value = ""
    }


    /**
     * The latest signals are kept on the main thread and cleared to null by clearAllSocketSignals.
     */
    private val socketSignalAuctionData                = MutableLiveData<SocketSignal?>()
    private val socketSignalPreviousAuctions           = MutableLiveData<SocketSignal?>()

    /**
     * getLiveData binds this to the saved state key, so the write in setSelectedChannel reaches
     * selectedChannel observers and is restored after recreation.
     */
    private val _selectedChannel = savedState.getLiveData<AmberLiveChannel?>("AuctionsSelectedChannel")
    val selectedChannel: LiveData<AmberLiveChannel?> = _selectedChannel

    /**
     * Internal mutable source behind a public read-only LiveData; many state pairs below use the
     * same split.
     */
    internal val channelsLiveData = MutableLiveData<List<AmberLiveChannel>>().apply { value = ArrayList() }
    val channels: LiveData<List<AmberLiveChannel>> = channelsLiveData

    val isFetchingChannels = MutableLiveData<Boolean>().apply { this.value = false }

    /** The latest message received from the auction studio.  */
    internal val activeStudioMessageLiveData = MutableLiveData<AmberStudioMessage?>()
    val activeStudioMessage: LiveData<AmberStudioMessage?> = activeStudioMessageLiveData

    /** A list of all active messages from the studio  */
    private val studioMessageListLiveData =
        MutableLiveData(ArrayList<AmberStudioMessage>())
    val studioMessageList: LiveData<ArrayList<AmberStudioMessage>> = studioMessageListLiveData

    /** Response from sending a message to the studio.  */
    internal val sendStudioMessageResponseLiveData = MutableLiveData<ApiResult<Any>?>()
    val sendStudioMessageResponse: LiveData<ApiResult<Any>?> = sendStudioMessageResponseLiveData
    internal val isSendingStudioMessageLiveData =
        MutableLiveData(false)

    /** Gets a value indicating whether we're currently sending a chat message to the studio.  */
    val isSendingStudioMessage: LiveData<Boolean> = isSendingStudioMessageLiveData


    /**
     * Gets an observer for the latest auction data.
     */
    internal val _newAuctionData = SingleEventLiveData<AmberAuctionData>()
    val newAuctionData: LiveData<AmberAuctionData> = _newAuctionData

    /**
     * Gets the currently selected auction data.
     */
    internal val _currentAuctionData =
        MutableLiveData<AmberAuctionData>()
    val currentAuctionData: LiveData<AmberAuctionData> = _currentAuctionData

    /**
     * A plain list rather than LiveData, so adding ids notifies no observer.
     */
    internal val endedAuctionIds = ArrayList<Int>()

    /**
     * Gets the product details for the current auction.
     */
    internal val currentAuctionProductDetailsLiveData =
        MutableLiveData<AmberProductDetails?>()
    val currentAuctionProductDetails: LiveData<AmberProductDetails?> =
        currentAuctionProductDetailsLiveData

    /**
     * Gets the price string to show as the item everybody pays.
     */
    val everybodyPaysPriceString =
        MutableLiveData("£34.99")

    /**
     * Gets the text to show as the item everybody pays.
     */
    val everybodyPaysItemString =
        MutableLiveData("The final price of the auction.")

    /**
     * Gets a value indicating whether the everybody pays message is showing.
     */
    internal val _isEveryonePaysShowing =
        MutableLiveData(false)
    val isEveryonePaysShowing: LiveData<Boolean> = _isEveryonePaysShowing

    /** Whether more auctions are currently being fetched  */
    internal val isFetchingMoreAuctionsLiveData =
        MutableLiveData(false)
    val isFetchingMoreAuctions: LiveData<Boolean> = isFetchingMoreAuctionsLiveData

    /** More auctions data.  */
    internal val moreAuctionsSectionsLiveData =
        MutableLiveData<List<AmberMoreAuctionSection>>(emptyList())
    val moreAuctionsSections: LiveData<List<AmberMoreAuctionSection>> = moreAuctionsSectionsLiveData

    /** The search json for searching for more auctions  */
    private val moreAuctionSearchJsonLiveData =
        MutableLiveData(JsonObject())
    val moreAuctionSearchJson: LiveData<JsonObject> = moreAuctionSearchJsonLiveData

    /**
     * Gets a value indicating whether the selected auction's product details are being fetched.
     */
    internal val isFetchingSelectedAuctionProductDetailsLiveData =
        MutableLiveData(false)
    val isFetchingSelectedAuctionProductDetails: LiveData<Boolean> =
        isFetchingSelectedAuctionProductDetailsLiveData

    /**
     * Gets the product details for the selected auction.
     */
    internal val selectedAuctionProductDetailsLiveData =
        MutableLiveData<AmberProductDetails?>()
    val selectedAuctionProductDetails: LiveData<AmberProductDetails?> =
        selectedAuctionProductDetailsLiveData

    /**
     * The kind of checkout currently selected for the auction
     */
    private val currentAuctionCheckoutFrequencyTypeLiveData =
        MutableLiveData(CheckoutFrequencyType.Subscription)

    val currentAuctionCheckoutFrequencyType: LiveData<CheckoutFrequencyType> =
        currentAuctionCheckoutFrequencyTypeLiveData

    /**
     * The kind of checkout currently selected for the static item
     */
    private val staticItemCheckoutFrequencyTypeLiveData =
        MutableLiveData(CheckoutFrequencyType.Subscription)

    val staticItemCheckoutFrequencyType: LiveData<CheckoutFrequencyType> =
        staticItemCheckoutFrequencyTypeLiveData

    /**
     * Assigning a new id makes the matching switchMap below switch to the settingsDao row for that
     * id.
     */
    private var selectedCurrentAuctionCheckoutFrequencyId = MutableLiveData(defaultCheckoutFrequencyTypeId)
    private var selectedStaticItemCheckoutFrequencyId = MutableLiveData(defaultCheckoutFrequencyTypeId)


    /**
     * switchMap only follows the DAO source while it has an active observer. If nothing observes
     * it, value stays null, and getCurrentAuctionFrequencyTypeId then returns null.
     */
    val selectedCurrentAuctionCheckoutFrequency: LiveData<SettingSubscriptionFrequency?> =
        selectedCurrentAuctionCheckoutFrequencyId.switchMap { checkoutFrequencyId ->
            settingsDao.getSubscriptionFrequencyLiveDataForId(checkoutFrequencyId)
        }


    val selectedStaticItemCheckoutFrequency: LiveData<SettingSubscriptionFrequency?> =
        selectedStaticItemCheckoutFrequencyId.switchMap { checkoutFrequencyId ->
            settingsDao.getSubscriptionFrequencyLiveDataForId(checkoutFrequencyId)
        }


    /**
     * Hands the signal and this view model to the two-argument overload on an IO coroutine with no
     * exception handler.
     */
    fun setSocketSignalChannels(signal: SocketSignal?) {
        CoroutineScope(Dispatchers.IO).launch {
            setSocketSignalChannels(signal, this@AuctionsDataViewModel)
        }
    }

    /**
     * The signal is stored synchronously with setValue, which LiveData requires on the main
     * thread, before the IO work starts.
     */
    fun setSocketSignalAuctionData(signal: SocketSignal?) {
        socketSignalAuctionData.value = signal
        CoroutineScope(Dispatchers.IO).launch {
            setSocketSignalAuctionData(signal, this@AuctionsDataViewModel)
        }
    }

    /**
     * Stores the signal on the main thread first, then applies it on IO without the exception
     * handler.
     */
    fun setSocketSignalPreviousAuctions(signal: SocketSignal?) {
        socketSignalPreviousAuctions.value = signal
        CoroutineScope(Dispatchers.IO).launch {
            applySocketSignalPreviousAuctions(signal)
        }
    }

    /**
     * Only resets the stored signals; coroutines already launched by the setters keep running.
     */
    fun clearAllSocketSignals() {
        socketSignalAuctionData.value = null
        socketSignalPreviousAuctions.value = null
    }

    /**
     * Writes through the saved state key that _selectedChannel mirrors, so selectedChannel updates
     * without a separate assignment.
     */
    fun setSelectedChannel(channel: AmberLiveChannel) {
        savedState["AuctionsSelectedChannel"] = channel
    }

    fun getChannels(socketSignalKey: String) {
        // Set on the caller's thread before the request starts.
        isFetchingChannels.value = true

        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val channelResponse = repo.getAllChannels(languageId, currencyId, deliveryCountryId, socketSignalKey)

            // The switch to Main lets publishChannels assign LiveData values with setValue.
            withContext(Dispatchers.Main) {
                publishChannels(channelResponse, this@AuctionsDataViewModel)
            }
        }
    }

    fun clearAllChannels() {
        channelsLiveData.value = ArrayList()
    }

    fun studioMessageGet(channelId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repo.getActiveStudioMessage(channelId)
            withContext(Dispatchers.Main) {
                applyStudioMessageGet(response)
            }
        }
    }

    fun studioMessageSend(channelId: Int, message: String) {
        isSendingStudioMessageLiveData.value = true
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = repo.sendStudioMessage(channelId, message)
            withContext(Dispatchers.Main) {
                applyStudioMessageSend(response)
            }
        }
    }

    fun clearSendStudioMessageResponse() {
        sendStudioMessageResponseLiveData.value = null
    }

    fun getCurrentAuctionData(socketSignalKey: String) {
        // let returns the launched Job, which is never null, so the Elvis branch only logs when no
        // channel is selected, and then no request is made.
        selectedChannel.value?.let { channel ->
                        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {

                            val currentAuctionResponse = repo.getCurAuctionDataForChannel(
                                languageId, currencyId, deliveryCountryId,
                                channel.channelId, socketSignalKey)


                            withContext(Dispatchers.Main) {
                                applyCurrentAuctionResponse(
                                    currentAuctionResponse, this@AuctionsDataViewModel
                                )
                            }
                        }
                    }
        ?: Timber.e("Could not getCurrentAuctionData: no selectedChannel")

    }

    internal fun getAuctionProductDetailData(auctionId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Uses the selected channel's website when there is one, otherwise
            // NetworkConfig.platformId.
            val websiteId = selectedChannel.value?.websiteId ?: NetworkConfig.platformId

            // Passes an empty product code, unlike getSelectedAuctionProductDetails, which passes
            // the caller's code.
            val response = repo.getProductDetails(languageId, "", auctionId, websiteId)
            withContext(Dispatchers.Main) {
                publishAuctionProductDetails(
                    response, this@AuctionsDataViewModel)
            }
        }
    }

    /**
     * Calls for the everyone pays showing for a duration.
     * @param turnOffDelay The time in milliseconds to show the message for.
     */
    fun showEveryonePays(turnOffDelay: Long = 5000) {
        // The flag turns on immediately on the caller's thread; with the default,
        // turnOffEveryonePaysAfter receives 5000 ms on an IO coroutine.
        _isEveryonePaysShowing.value = true
        CoroutineScope(Dispatchers.IO).launch {
            turnOffEveryonePaysAfter(turnOffDelay)
        }
    }

    /**
     * After a delay, hides the everyone pays message.
     * @param startDelay The time in milliseconds to wait before hiding the message.
     */
    fun hideEveryonePays(startDelay: Long = 0) {
        // Delegates the wait and the hiding to hideEveryonePaysAfterDelay on IO; the default 0
        // hands it no delay.
        CoroutineScope(Dispatchers.IO).launch {
            hideEveryonePaysAfterDelay(startDelay, this@AuctionsDataViewModel)
        }
    }

    fun getMoreAuctionsSections(socketSignalKey: String) {
        // Returns without setting the busy flag when no channel is selected.
        val channelId = selectedChannel.value?.channelId ?: return
        val searchJson = moreAuctionSearchJson.value?.let {
            Gson().fromJson(moreAuctionSearchJson.value.toString(), HashMap::class.java)
        } ?: HashMap<String, Any?>()

        // Set before launching, so observers see the fetch start even if the response is slow.
        isFetchingMoreAuctionsLiveData.value = true
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val sectionResponse = repo.getMoreAuctionsSections(
                languageId, currencyId, deliveryCountryId,
                channelId, socketSignalKey
            )

            withContext(Dispatchers.Main) {
                publishMoreAuctionsSections(sectionResponse, this@AuctionsDataViewModel)
            }
        }
    }

    /**
     * Stored in saved state; a null id is stored as null, and selectedAuctionId then reads it as
     * 0.
     */
    private fun setSelectedAuctionId(auctionId: Int?) {
        savedState["SelectedAuctionId"] = auctionId
    }

    /**
     * Reads 0 when nothing was stored or the stored value is null.
     */
    val selectedAuctionId: Int
        get() = savedState["SelectedAuctionId"] ?: 0


    /**
     * Order matters: it records the id, marks the fetch busy, clears the old availability and
     * registers interest, all before the detail request starts. Interest registration runs in its
     * own coroutine and is skipped for ids of 0 or less.
     */
    fun getSelectedAuctionProductDetails(websiteId: Int, productCode: String, auctionId: Int) {
        setSelectedAuctionId(auctionId)
        isFetchingSelectedAuctionProductDetailsLiveData.value = true
        productDetailsItemAvailability.value = null
        registerAuctionInterest(auctionId)

        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val selectedProductDetailsResponse = repo.getProductDetails(
                languageId, productCode, auctionId, websiteId)

            withContext(Dispatchers.Main) {
                applySelectedAuctionProductDetails(
                    selectedProductDetailsResponse, this@AuctionsDataViewModel, auctionId
                )
            }
        }
    }

    fun getProductDetailsItemAvailability(
        websiteID: Int,
        productDetailId: Int,
        auctionId: Int? = null
    ) {
        // auctionId may be null; it is forwarded unchanged to both the repo call and
        // applyProductDetailsItemAvailability.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val productDetailsItemAvailabilityResponse =
                repo.getProductAvailability(languageId, currencyId, deliveryCountryId, websiteID, productDetailId, auctionId)

                withContext(Dispatchers.Main) {
                    applyProductDetailsItemAvailability(
                        productDetailsItemAvailabilityResponse, this@AuctionsDataViewModel, auctionId )
                }


        }
    }

    fun registerAuctionInterest(auctionId: Int) {
        // Ids of 0 or less send nothing, so a selectedAuctionId default of 0 never registers.
        if (auctionId > 0) {
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                // The anonymous cookie id is read from prefs under a key taken from a string
                // resource; a missing or null preference becomes an empty string.
                val registerAuctionInterestRequest: ApiRequestRegisterAuctionInterest =
                    ApiRequestRegisterAuctionInterest(
                        NetworkConfig.platformId, auctionId,
                        prefs.getString(getApplication<Application>().getString(R.string.pref_key_anon_cookie_id), "") ?: "")

                    val registerAuctionInterestResponse =
                        repo.registerAuctionInterest(registerAuctionInterestRequest)


                withContext(Dispatchers.Main) {
                    registerAuctionInterestResult(registerAuctionInterestResponse
                    )
                }
            }
        }
    }

    /**
     * Expects the JSON to hold a numeric page, as clearSearchFilters sets. Example: page 1 becomes
     * 2. The object is changed in place, and reassigning it to the LiveData is what notifies
     * observers, since changing it in place does not. With no JSON set, nothing happens.
     */
    fun incrementRequestSearchJsonPage() {
        requestDemoSearchJson.value?.let { finalFilters ->
            val newPage: Int = finalFilters["page"].asInt + 1
            finalFilters.addProperty("page", newPage)
            requestDemoSearchJson.value = finalFilters
        }
    }

    fun setRequestDemoSearchJson(searchJson: JsonObject) {
        requestDemoSearchJson.value = searchJson
    }

    fun setShowRequestDemoFilter(toShow: Boolean) {
        isRequestDemoFilterShowing.value = toShow
    }

    fun setRequestDemoProductDetailId(detailId: Int, wasSuccessful: Boolean) {
        requestDemoProductDetailId.value = Pair(detailId, wasSuccessful)
    }

    /**
     * Builds a Kotlin map and uses toString, which gives text like {page=1, productsPerPage=24,
     * ...}. Gson's parse reads that leniently, accepting = as the name separator, so every value
     * becomes a JSON number. With no selected channel, requestChannelId and websiteId are 0. The
     * search then starts fresh through performSearch(true).
     */
    fun clearSearchFilters(customerId: Int = 0) {
        val requestSearchText = hashMapOf(
            "currencyId"          to currencyId,
            "languageId"          to languageId,
            "deliveryCountryId"   to deliveryCountryId,
            "requestChannelId"    to (selectedChannel.value?.channelId ?: 0),
            "websiteId"           to (selectedChannel.value?.websiteId ?: 0),
            "page"                to 1,
            "productsPerPage"     to searchResultsPageSize,
            "customerId"          to customerId,
            "imageSize"           to 100
        ).toString()

        requestDemoSearchJson.value = JsonParser().parse(requestSearchText) as JsonObject
        performSearch(true)
    }


    /**
     * Saved state backed; it defaults to 0.
     */
    var moreDealsScrollPos: Int
        get() { return savedState["moreDealsScrollY"] ?: 0 }
        set(newValue) { savedState["moreDealsScrollY"] = newValue }

    /**
     * When unset, the getter returns a new empty map that is not stored, so changes to the
     * returned map only persist after assigning it back through the setter.
     */
    var moreDealsChannelListScrollPos: HashMap<String, Int>
        get() { return savedState["moreDealsChannelListScrollPos"] ?: HashMap() }
        set(newValue) { savedState["moreDealsChannelListScrollPos"] = newValue }


    /**
     * Example: channel 5 and section 2 give "5-2-", with a trailing dash.
     */
    fun getMoreDealsProductCodeClickedListKey(channelId: Int, moreAuctionSectionIndex: Int): String {
        return "$channelId-$moreAuctionSectionIndex-"
    }

    fun performSearch(freshSearch: Boolean) {
        // Set before the launch; if the JSON is null, the coroutine returns early and does not
        // reach performSearchResult.
        isRequestDemoSearching.value = true

        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Reading LiveData.value off the main thread is allowed; only setting it there is not.
            // The body is the JSON text sent as application/json with UTF-8.
            val body = requestDemoSearchJson.value?.let { requestDemoSearchJsonIsNotNull ->
                val customerSearchJsonString = requestDemoSearchJsonIsNotNull.toString()

                customerSearchJsonString.toRequestBody("application/json; charset=utf-8".toMediaType())
            } ?: return@launch

            val searchResponse = repo.doProductSearch(body)

            withContext(Dispatchers.Main) {
                // freshSearch is passed through so performSearchResult receives the caller's
                // choice; clearSearchFilters passes true.
                performSearchResult(searchResponse, this@AuctionsDataViewModel, freshSearch)
            }
        }
    }

    /**
     * Sets whether the video bar is allowed to show.
     * @param isAllowedToShow
     */
    fun setIsVideoBarAllowedToShow(isAllowedToShow: Boolean) {
        isVideoBarAllowedToShow.value = isAllowedToShow
    }

    fun getTvScheduleEntries(channelId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // The response and channelId go to applyTvScheduleEntries on Main.
            val response =
                repo.getTvSchedule(languageId, channelId)
            withContext(Dispatchers.Main) {
                applyTvScheduleEntries(response, this@AuctionsDataViewModel, channelId)
            }
        }
    }

    fun setLandscapeFlag(isLandscape: Boolean) {
        this.isLandscape.value = isLandscape
    }

    fun setFullScreenFlag(isFullScreen: Boolean) {
        this.isFullScreen.value = isFullScreen
    }

    fun consumeRequestProductDemoResponse() {
        // Sets the response to null so later observers do not see the previous result.
        requestProductDemoResponse.value = null
    }

    /**
     * Sets the current auction checkout frequency id
     */
    fun setSelectedCurrentAuctionCheckoutFrequencyId(newId: Int) {
        selectedCurrentAuctionCheckoutFrequencyId.value = newId
    }

    /**
     * Sets the current auction checkout frequency to a subscription.
     */
    internal fun setCurrentAuctionDefaultCheckoutFrequency() {
        // Resets the type and the id together, so the type and the selected frequency agree again.
        currentAuctionCheckoutFrequencyTypeLiveData.value = CheckoutFrequencyType.Subscription
        setSelectedCurrentAuctionCheckoutFrequencyId(defaultCheckoutFrequencyTypeId)
    }

    /**
     * Sets the kind of checkout for the current auction.
     */
    fun setCurrentAuctionCheckoutFrequencyType(type: CheckoutFrequencyType) {
        currentAuctionCheckoutFrequencyTypeLiveData.value = type
    }



    /**
     * An explicit auctionData takes priority over currentAuctionData. It returns a frequency type
     * id only when the auction has subscription set to true and the selected type is Subscription.
     * Example: subscription true with type OneTime gives null, and subscription false gives null
     * whatever the type. It is also null when the switchMap result holds no value.
     */
    fun getCurrentAuctionFrequencyTypeId(auctionData: AmberAuctionData? = null): Int? {
        val currentAuctionToCheck = auctionData ?: currentAuctionData.value

        return when {
            currentAuctionToCheck?.subscription == true
            && currentAuctionCheckoutFrequencyType.value != CheckoutFrequencyType.OneTime  -> {
                when (currentAuctionCheckoutFrequencyType.value) {
                    CheckoutFrequencyType.Subscription -> selectedCurrentAuctionCheckoutFrequency.value?.frequencyTypeId
                    else                               -> null
                }
            }
            else -> null
        }
    }

    fun setSelectStaticItemCheckoutFrequencyId(newId: Int) {
        selectedStaticItemCheckoutFrequencyId.value = newId
    }

    /**
     * Sets the static item checkout frequency to a subscription.
     */
    fun setStaticItemDefaultCheckoutFrequency() {
        staticItemCheckoutFrequencyTypeLiveData.value = CheckoutFrequencyType.Subscription
        setSelectStaticItemCheckoutFrequencyId(defaultCheckoutFrequencyTypeId)
    }

    fun setStaticItemCheckoutFrequencyType(type: CheckoutFrequencyType) {
        staticItemCheckoutFrequencyTypeLiveData.value = type
    }

    /**
     * Same rule as getCurrentAuctionFrequencyTypeId, except the caller supplies the subscription
     * flag. Example: true with type Subscription returns the selected static item frequency's
     * frequencyTypeId, and false always returns null.
     */
    fun getStaticItemFrequencyTypeId(isSubscription: Boolean): Int? {
        return when {
            isSubscription
            && staticItemCheckoutFrequencyType.value != CheckoutFrequencyType.OneTime -> {
                when (staticItemCheckoutFrequencyType.value) {
                    CheckoutFrequencyType.Subscription -> selectedStaticItemCheckoutFrequency.value?.frequencyTypeId
                    else                               -> null
                }
            }
            else -> null
        }
    }
}

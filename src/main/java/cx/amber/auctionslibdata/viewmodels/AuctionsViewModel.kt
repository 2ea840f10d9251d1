package cx.amber.auctionslibdata.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

class AuctionsViewModel(
    application: Application,
    savedState: SavedStateHandle
): AuctionsDataViewModel(application, savedState) {

    /**
     * Both flags start false, so observers get a value as soon as they subscribe.
     */
    private val _isVideoBuffering = MutableLiveData<Boolean>(false)
    private val _isSmallVideoProductTitleShowing = MutableLiveData<Boolean>(false)

    val isVideoBuffering: LiveData<Boolean> get() = _isVideoBuffering
    /**
     * setValue must run on the main thread; it throws when called from any other thread.
     */
    fun setIsVideoBuffering(value: Boolean) {
        _isVideoBuffering.value = value
    }

    val isSmallVideoProductTitleShowing: LiveData<Boolean> get() = _isSmallVideoProductTitleShowing
    fun setIsSmallVideoProductTitleShowing(isShowing: Boolean) {
        _isSmallVideoProductTitleShowing.value = isShowing
    }

    /** The names the live screen (ActivityLiveAuctions2) observes the current auction under. */
    val auctionFlags: LiveData<cx.amber.auctionslibdata.network.models.AmberAuctionData> get() = currentAuctionData
    val auctionState get() = everybodyPaysPriceString
    val auctionEvents: LiveData<Boolean> get() = isEveryonePaysShowing
    /** The saved state the live screen writes the selected channel into ("AuctionsSelectedChannel"). */
    val flags: SavedStateHandle get() = savedState
    /** The name the live screen's destination listener reads the selected channel under (the title). */
    val liveChannel get() = selectedChannel
    /** The names the channel list, more deals and request-a-demo screens use. */
    fun loadAuctions(socketSignalKey: String) = getChannels(socketSignalKey)
    val moreAuctionSections get() = moreAuctionsSections
    val products get() = productSearchResponseProducts
    fun setSearchJson(searchJson: com.google.gson.JsonObject) = setRequestDemoSearchJson(searchJson)
    val showFilter get() = isRequestDemoFilterShowing
    val productsPerPage get() = searchResultsPageSize
    /** The name the live auction screen reads the chosen subscription frequency under. */
    val subscriptionFrequency get() = selectedCurrentAuctionCheckoutFrequency


}

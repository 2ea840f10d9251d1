/*
 * Holds the basket screen's state and sends its basket, wish list and checkout requests. Each
 * request runs in its own coroutine on the IO dispatcher and hands its result back on the main
 * thread to a handler method. Quantity and split pay changes first put a key in a transaction
 * queue, and basket and wish list fetches are skipped while that queue holds anything. After a
 * change, queRefreshBasketJob delays the refetch and collapses repeated ones into one. Checkout
 * starts at startCheckoutProcessing, which runs either a DOB check or a reservation request.
 */
package cx.amber.checkout.data.models.viewmodels

import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.CartTracker
import app.session.SessionViewModel
import checkout.api.ApiProvider
import checkout.api.BasketItemQtyUpdater
import com.google.firebase.analytics.FirebaseAnalytics
import cx.amber.checkout.data.models.AmberBasketItem
import cx.amber.checkout.data.models.ApiRequestBasketUpdateSubscriptionFrequency
import cx.amber.checkout.data.models.ApiRequestBasketWishlistItemTransfer
import cx.amber.checkout.data.models.ApiRequestCreateReservations
import cx.amber.checkout.data.models.ApiRequestUpdateBasketItemSplitPay
import cx.amber.checkout.data.models.ApiResponseCreateReservations
import cx.amber.checkout.data.models.ApiResponseGetBasket
import cx.amber.gemporia.core.data.network.models.ApiResult
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * languageId, currencyId, deliveryCountryId and customerCookieId are read when each request is
 * built, so a later change to them only affects later requests.
 */
class BasketViewModel(app: Application) : SessionViewModel(app) {

    val errorMessage = MutableLiveData("")
    /**
     * Set to true on the main thread before a basket fetch starts; the exception handler resets it
     * if the fetch throws.
     */
    val isFetchingBasketItems = MutableLiveData(false)
    val wishListResponse = MutableLiveData<ApiResponseGetBasket?>()
    val isFetchingWishList = MutableLiveData<Boolean?>()
    val shouldChallengeDob = MutableLiveData<Boolean?>()
    val challengeDobResult = MutableLiveData<ApiResult<Any>?>()
    val openOrders = MutableLiveData<Any?>()
    val createReservationResponse = MutableLiveData<ApiResult<List<ApiResponseCreateReservations>>?>()
    /**
     * Logs every exception from the coroutines that use it and clears the loading flags. A failed
     * request never reaches its withContext block; quantity and split pay updates remove their own
     * queue entry when their request throws.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
        // postValue is used because the handler can run on an IO thread, and setValue is only
        // allowed on the main thread.
        isFetchingBasketItems.postValue(false)
        isFetchingWishList.postValue(false)
    }

    // Parent of the reads and checkout steps started here; cancelled when the ViewModel is cleared.
    // Basket changes are left to finish, so one sent as the screen closes still reaches the server.
    private val vmJob = SupervisorJob()

    // Pending basket update requests; basket and wish list fetches are skipped while it is not empty
    private val basketTransactionQue = MutableLiveData(ArrayList<String>())

    /**
     * Internal, so code in the same module can write it while other code only observes the
     * read-only basketResponse below.
     */
    internal val _basketResponse = MutableLiveData<ApiResponseGetBasket?>()
    val basketResponse: LiveData<ApiResponseGetBasket?> get() = _basketResponse

    internal val _basketItems = MutableLiveData<List<AmberBasketItem>?>()
    val basketItems: LiveData<List<AmberBasketItem>?> get() = _basketItems

    /**
     * Kept so the next queRefreshBasketJob call can cancel a refresh that is still waiting.
     */
    var refreshBasketJob: Job? = null
        private set

    /**
     * Prefixes for transaction queue keys, which are built as prefix-basketId-value, for example
     * "kTransSplitPay-42-true".
     */
    companion object {
        const val kTransRemove = "kTransRemove"
        const val kTransQty = "kTransQty"
        const val kTransAuth = "kTransAuth"
        const val kTransSplitPay = "kTransSplitPay"
        const val kTransToBasket = "kTransToBasket"
        const val kTransToWishlist = "kTransToWishlist"
    }


    /**
     * Rebuilt from the current basket response on every read. A basket with one item whose
     * basketId is 7 gives
     * <Basket><Item><BasketID>7</BasketID><AuthCardQty>…</AuthCardQty></Item></Basket>, and a null
     * response gives <Basket></Basket>.
     */
    private val reservationXmlString: String
        get() {
            val reservationItems = basketResponse.value?.basketItems ?: ArrayList()
            var string = "<Basket>"
            for (item in reservationItems) {
                val basketItemId = item.basketId
                val qty = item.hasAuthCard
                string += "<Item><BasketID>" + basketItemId + "</BasketID><AuthCardQty>" + qty + "</AuthCardQty></Item>"
            }
            string += "</Basket>"
            return string
        }

    /**
     * Reached only from startCheckoutProcessing when classic checkout is selected; it is cancelled
     * with vmJob.
     */
    private fun checkIfDobIsNeeded() {
        CoroutineScope(vmJob + Dispatchers.IO + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().isDobChallengeNeeded()
            withContext(Dispatchers.Main) {
                handleDobCheckResponse(response)
            }
        }
    }

    internal fun createReservations() {
        // The basket's products are checked for the delivery country as they are reserved; an
        // empty answer goes on to the open orders.
        validateProductsForCountry()
        // Runs at the same time as the validation launched above, so their two handlers may be
        // called in either order.
        CoroutineScope(vmJob + Dispatchers.IO + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().createReservations(
                ApiRequestCreateReservations(
                    currencyId,
                    languageId,
                    reservationXmlString
                )
            )
            withContext(Dispatchers.Main) {
                handleCreateReservationsResponse(response)
            }
        }
    }

    private fun validateProductsForCountry() {
        CoroutineScope(vmJob + Dispatchers.IO + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().validateProductsForCountry(0, languageId, currencyId)
            withContext(Dispatchers.Main) {
                handleProductsForCountryResponse(response)
            }
        }
    }


    /**
     * Pass clearQueue = true to drop pending transaction keys so the fetch is not skipped. Nothing
     * is fetched until a basket response has been stored, because the wish list id comes from it.
     */
    fun fetchWishList(clearQueue: Boolean = false) {
        if (clearQueue) {
            basketTransactionQue.value = ArrayList()
        }
        if (basketResponse.value != null) {
            // A missing wishListId is sent as 0.
            val wishListId = basketResponse.value?.wishListId ?: 0
            if ((basketTransactionQue.value ?: ArrayList()).isEmpty()) {

                // Set on the main thread, so this method must be called from the main thread; the
                // exception handler clears it if the request fails.
                isFetchingWishList.value = true
                CoroutineScope(vmJob + Dispatchers.IO + exceptionHandler).launch {
                    val response = ApiProvider.basketApi().getBasket(
                        languageId,
                        currencyId,
                        deliveryCountryId,
                        wishListId
                    )
                    withContext(Dispatchers.Main) {
                        handleFetchWishListResponse(response)
                    }
                }
            } else {
                Timber.d("transaction que not empty")
            }
        }
    }

    /**
     * The Firebase event below is logged as soon as this method is called, before and regardless
     * of the server call's outcome.
     */
    fun moveBasketItemToWishList(item: AmberBasketItem, wishListId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            ApiProvider.basketApi().moveBasketItemToWishList(
                ApiRequestBasketWishlistItemTransfer(
                    wishListId,
                    item.basketId,
                    languageId,
                    currencyId,
                    deliveryCountryId,
                    manufacturer = Build.MANUFACTURER,
                    model = Build.MODEL,
                    os = "Android_" + Build.VERSION.SDK_INT
                )
            )
            withContext(Dispatchers.Main) {
                onBasketItemMovedToWishList(item)
                // The basket is refetched 750 ms later through the debounced refresh; this is
                // skipped if transaction keys are still queued.
                queRefreshBasketJob(delayMillis = 750L)
            }
        }
        val productCode = item.productCode
        val description = item.description
        val price = item.price
        val currencySymbol = this.currencySymbol
        // Only logs when CartTracker has an analytics instance. Price and currency are added only
        // when the item has a price, and the quantity is always 1.
        CartTracker.firebaseAnalytics?.let { auth ->
            auth.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, productCode)
                putString(FirebaseAnalytics.Param.ITEM_NAME, description)
                putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                if (price != null) {
                    putDouble(FirebaseAnalytics.Param.PRICE, price)
                    putString(FirebaseAnalytics.Param.CURRENCY, currencySymbol)
                }
            })
        }
    }

    /**
     * Once the server call returns, the local handler runs and then the wish list is refetched;
     * the tracking call runs in a separate coroutine with no exception handler.
     */
    fun moveWishListItemToBasket(item: AmberBasketItem, wishListId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            ApiProvider.basketApi().moveWishListItemToBasket(
                ApiRequestBasketWishlistItemTransfer(
                    wishListId,
                    item.basketId,
                    languageId,
                    currencyId,
                    deliveryCountryId,
                    manufacturer = Build.MANUFACTURER,
                    model = Build.MODEL,
                    os = "Android_" + Build.VERSION.SDK_INT
                )
            )
            withContext(Dispatchers.Main) {
                onWishListItemMovedToBasket(item)
                // Uses the default clearQueue = false, so no fetch happens while keys are queued
                // or before a basket response exists.
                fetchWishList()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            trackWishListItemAddedToBasket(item)
        }
    }

    /**
     * Removal is a quantity update to 0 through the same updater as updateBasketItemQty, but it
     * adds no transaction key, so a basket fetch is not held back while it runs.
     */
    fun removeBasketItem(item: AmberBasketItem) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // The coroutine stays suspended until the updater resumes the continuation it is
            // given, unless the updater returns a value other than COROUTINE_SUSPENDED, in which
            // case it continues at once.
            suspendCoroutineUninterceptedOrReturn { BasketItemQtyUpdater.updateBasketItemQty(
                languageId, currencyId, deliveryCountryId, item.basketId, 0, customerCookieId, it
            ) }
            withContext(Dispatchers.Main) {
                onBasketItemRemoved(item)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            trackRemoveBasketItem(item)
        }
    }

    fun submitChallengedDob(dob: String) {
        // Launched on the main dispatcher, so the request call itself is started from the main
        // thread.
        CoroutineScope(vmJob + Dispatchers.Main + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().getDobChallenge(dob)
            withContext(Dispatchers.Main) {
                handleChallengedDobResponse(response)
            }
        }
    }

    /**
     * The key such as "kTransQty-12-3" is added before the request, so any basket fetch started
     * meanwhile is skipped instead of showing the old quantity.
     */
    fun updateBasketItemQty(item: AmberBasketItem, newQty: Int) {
        basketTransactionQueAdd("$kTransQty-${item.basketId}-$newQty")
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            try {
                // The continuation is passed to the updater, which resumes it when the request
                // completes or resumes it with an exception that the catch below sees.
                suspendCoroutineUninterceptedOrReturn<Any?> { BasketItemQtyUpdater.updateBasketItemQty(
                    languageId, currencyId, deliveryCountryId, item.basketId, newQty, customerCookieId, it
                ) }
            } catch (e: Exception) {
                // The key is removed on the main thread because the queue is LiveData set with
                // setValue; the exception is then rethrown so the exception handler logs it.
                withContext(Dispatchers.Main) { basketTransactionQueRemove("$kTransQty-${item.basketId}-$newQty") }
                throw e
            }
            withContext(Dispatchers.Main) {
                // Not reached if the request throws; the entry is then removed in the catch above.
                onBasketItemQtyUpdated(item, newQty)
            }
        }

        // Worked example: if the stored response holds qty 1 for this basketId and newQty is 3,
        // diff is 2 and addToCart gets 2. If the stored qty is 3 and newQty is 1, removeFromCart
        // gets -2.
        CoroutineScope(Dispatchers.IO).launch {

            // 1) Grab the old quantity from LiveData
            val oldQty = _basketResponse.value?.basketItems
                ?.firstOrNull { it.basketId == item.basketId }
                ?.qty ?: 0  // default if not found

            // 2) Compute the difference between what's currently in basket vs. the new quantity
            val diff = newQty - oldQty

            // 3) Based on that difference, add or remove from the cart in a single call
            when {
                // The currency sent to CartTracker is the ISO code for currencyId, or an empty
                // string when no code is found; the same applies to the addition branch below.
                diff < 0 -> {
                    // e.g. if diff is -2, we're removing 2 units
                    CartTracker.removeFromCart(
                        itemId       = item.productCode,
                        itemName     = item.description,
                        itemCategory = item.itemCategory ,
                        quantity     = diff,  // Negative => removal
                        price        = item.price,
                        currency     = settingsDao.getIsoCodeForCurrencyId(currencyId) ?: ""
                    )
                }
                diff > 0 -> {
                    // e.g. if diff is +2, we're adding 2 units
                    CartTracker.addToCart(
                        itemId       = item.productCode,
                        itemName     = item.description,
                        itemCategory = item.itemCategory  ,
                        quantity     = diff,  // Positive => addition
                        price        = item.price,
                        currency     = settingsDao.getIsoCodeForCurrencyId(currencyId) ?: ""
                    )
                }
                // If diff == 0, we do nothing because quantity didn't change
            }
        }
    }

    /**
     * The key holds both the basketId and the selected state, so toggling the same item twice in a
     * row queues two different keys.
     */
    fun updateBasketItemSplitPay(basketId: Int, isSelected: Boolean) {
        basketTransactionQueAdd("$kTransSplitPay-$basketId-$isSelected")
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            try {
                ApiProvider.basketApi().updateBasketItemSplitPayStatus(
                    ApiRequestUpdateBasketItemSplitPay(basketId, isSelected)
                )
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { basketTransactionQueRemove("$kTransSplitPay-$basketId-$isSelected") }
                throw e
            }
            withContext(Dispatchers.Main) {
                // The key is removed before the refresh is scheduled; otherwise the fetch at the
                // end of the delay would see a non-empty queue and be skipped.
                basketTransactionQueRemove("$kTransSplitPay-$basketId-$isSelected")
                queRefreshBasketJob(delayMillis = 500)
            }
        }
    }

    /**
     * No transaction key is queued, so a fetch started before the server call returns can still
     * show the old frequency until the refresh 500 ms later.
     */
    fun updateSubscriptionFrequency(subscriptionFrequencyId: String?, basketId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            ApiProvider.basketApi().updateSubscriptionFrequency(
                ApiRequestBasketUpdateSubscriptionFrequency(
                    customerCookieId, subscriptionFrequencyId, basketId
                )
            )
            withContext(Dispatchers.Main) {
                queRefreshBasketJob(delayMillis = 500)
            }
        }
    }

    /**
     * Belongs to vmJob, so clearing the ViewModel cancels it.
     */
    internal fun getOpenOrders() {
        CoroutineScope(vmJob + Dispatchers.IO + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().getOpenOrders(currencyId, languageId, deliveryCountryId)
            withContext(Dispatchers.Main) {
                handleOpenOrdersResponse(response)
            }
        }
    }

    /**
     * Must be called on the main thread, because it sets LiveData values directly. clearQueue =
     * true drops every pending key, even for requests that are still running.
     */
    fun getBasketItems(clearQueue: Boolean = false) {
        if (clearQueue) {
            basketTransactionQue.value = ArrayList()
        }
        if ((basketTransactionQue.value ?: ArrayList()).isEmpty()) {
            isFetchingBasketItems.value = true
            CoroutineScope(vmJob + Dispatchers.IO + exceptionHandler).launch {
                val response = ApiProvider.basketApi().getBasket(
                    languageId, currencyId, deliveryCountryId, null
                )
                withContext(Dispatchers.Main) {
                    handleGetBasketItemsResponse(response)
                }
            }
        } else {
            Timber.d("transaction que not empty")
        }
    }


    /**
     * The list is changed in place and then assigned back, so observers are notified; this uses
     * setValue, so it must be called on the main thread.
     */
    fun basketTransactionQueAdd(value: String) {
        val que = basketTransactionQue.value ?: ArrayList()
        que.add(value)
        basketTransactionQue.value = que
    }

    fun basketTransactionQueRemove(value: String) {
        val que = basketTransactionQue.value ?: ArrayList()
        // ArrayList.remove drops only the first equal entry, so a key that was added twice needs
        // two removals before fetches are allowed again.
        que.remove(value)
        basketTransactionQue.value = que
    }

    /**
     * Resetting to null after handling means an observer that attaches again does not act on the
     * same result twice.
     */
    fun consumeChallengeDobResult() { challengeDobResult.value = null }
    fun consumeShouldChallengeDob() { shouldChallengeDob.value = null }

    /**
     * Each call cancels the previous pending refresh, so bursts collapse into one fetch. For
     * example, with a 500 ms delay, calls at 0 ms and 100 ms produce a single getBasketItems call
     * at 600 ms.
     */
    fun queRefreshBasketJob(delayMillis: Long = 0) {
        refreshBasketJob?.cancel()
        refreshBasketJob = CoroutineScope(vmJob + Dispatchers.Main + exceptionHandler).launch {
            // Cancelling during this delay stops the refresh; once getBasketItems has launched its
            // request, that request belongs to vmJob and not to this job.
            delay(delayMillis)
            getBasketItems()
        }
    }

    override fun onCleared() {
        // Cancels the reads, the checkout steps and any pending refresh, but not the
        // basket-changing coroutines started in scopes without vmJob.
        vmJob.cancel()
        super.onCleared()
    }

    /**
     * Classic checkout starts with the DOB check; otherwise it goes straight to reservations,
     * which also starts the country validation.
     */
    fun startCheckoutProcessing(isClassicCheckoutSelected: Boolean) {
        if (isClassicCheckoutSelected)
            checkIfDobIsNeeded()
        else createReservations()
    }
}

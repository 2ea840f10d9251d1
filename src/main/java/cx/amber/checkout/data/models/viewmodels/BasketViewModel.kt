package cx.amber.checkout.data.models.viewmodels

import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.CartTracker
import app.session.UserSessionViewModel
import checkout.api.ApiProvider
import checkout.api.BasketItemQtyUpdater
import com.google.firebase.analytics.FirebaseAnalytics
import cx.amber.checkout.data.models.AmberBasketItem
import cx.amber.checkout.data.models.ApiRequestBasketUpdateSubscriptionFrequency
import cx.amber.checkout.data.models.ApiRequestBasketWishlistItemTransfer
import cx.amber.checkout.data.models.ApiRequestCreateReservations
import cx.amber.checkout.data.models.ApiRequestUpdateBasketItemSplitPay
import cx.amber.checkout.data.models.ApiResponseGetBasket
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class BasketViewModel(app: Application) : UserSessionViewModel(app) {

    private val repo = BasketItemQtyUpdater()

    val errorMessage = MutableLiveData("")
    val isFetchingBasketItems = MutableLiveData(false)
    val wishListResponse = MutableLiveData<ApiResponseGetBasketWishlist?>()
    val isFetchingWishList = MutableLiveData<Boolean?>()
    val shouldChallengeDob = MutableLiveData<Boolean?>()
    val challengeDobResult = MutableLiveData<Boolean?>()
    val openOrders = MutableLiveData<Any?>()
    val createReservationResponse = MutableLiveData<AmberApiResponse?>()
    /**
     * Swallows every exception from the coroutines that use it. A failed request never reaches its
     * withContext block, so LiveData stays unchanged and any queue entry it added is never
     * removed.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    // Pending basket update requests; basket and wish list fetches are skipped while it is not empty
    private val basketTransactionQue = MutableLiveData(ArrayList<String>())

    internal val _basketResponse = MutableLiveData<ApiResponseGetBasket?>()
    val basketResponse: LiveData<ApiResponseGetBasket?> get() = _basketResponse

    internal val _basketItems = MutableLiveData<List<AmberBasketItem>?>()
    val basketItems: LiveData<List<AmberBasketItem>?> get() = _basketItems

    var refreshBasketJob: Job? = null
        private set

    /**
     * Prefixes for queue entries, which take the form "prefix-basketId-value", e.g.
     * "kTransQty-42-3".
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
     * Builds one <Item> per basket item from the current basket response. With no response or no
     * items it yields "<Basket></Basket>".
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

    private fun checkIfDobIsNeeded() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().getDobRequirement()
            withContext(Dispatchers.Main) {
                response?.let { }
            }
        }
    }

    internal fun createReservations() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().createReservations(
                ApiRequestCreateReservations(
                    currencyId,
                    languageId,
                    reservationXmlString
                )
            )
            withContext(Dispatchers.Main) {
                response?.let {
                    createReservationResponse.value = it.amberApiResponse
                }
            }
        }
    }

    private fun validateProductsForCountry() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().validateProducts(0, languageId, currencyId)
            withContext(Dispatchers.Main) {
                response?.let {
                    if (!it.productsRemoved.isNullOrEmpty()) {
                        getBasketItems()
                    }
                }
            }
        }
    }


    /**
     * Does nothing until a basket response exists, since the wish list id comes from it; a missing
     * id falls back to 0. clearQueue = true empties the queue first, so the fetch then always goes
     * ahead.
     */
    fun fetchWishList(clearQueue: Boolean = false) {
        if (clearQueue) {
            basketTransactionQue.value = ArrayList()
        }
        if (basketResponse.value != null) {
            val wishListId = basketResponse.value?.wishListId ?: 0
            if ((basketTransactionQue.value ?: ArrayList()).isEmpty()) {

                isFetchingWishList.value = true
                CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                    val response = ApiProvider.basketApi().getBasket(
                        languageId,
                        currencyId,
                        deliveryCountryId,
                        wishListId
                    )
                    withContext(Dispatchers.Main) {
                        response?.let { }
                    }
                }
            } else {
                AppLogger.log("transaction que not empty")
            }
        }
    }

    /**
     * The analytics event is logged at once, without waiting for the transfer request. Quantity is
     * always 1, and price and currency are sent only when the item has a price.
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
                    DeviceManufacturer = Build.MANUFACTURER,
                    DeviceModel = Build.MODEL,
                    DeviceOS = "Android_" + Build.VERSION.SDK_INT
                )
            )
            withContext(Dispatchers.Main) {
                // Refreshes 750 ms after the transfer completes.
                queRefreshBasketJob(delayMillis = 750L)
            }
        }
        // Item fields and the currency symbol are read into locals before the analytics Bundle is
        // built.
        val productCode = item.productCode
        val description = item.description
        val price = item.price
        val currencySymbol = this.currencySymbol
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

    fun moveWishListItemToBasket(item: AmberBasketItem, wishListId: Int) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            ApiProvider.basketApi().moveWishListItemToBasket(
                ApiRequestBasketWishlistItemTransfer(
                    wishListId,
                    item.basketId,
                    languageId,
                    currencyId,
                    deliveryCountryId,
                    DeviceManufacturer = Build.MANUFACTURER,
                    DeviceModel = Build.MODEL,
                    DeviceOS = "Android_" + Build.VERSION.SDK_INT
                )
            )
            withContext(Dispatchers.Main) {
                fetchWishList()
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    /**
     * Adds no queue entry, so basket and wish list fetches are not held back while this request
     * runs.
     */
    fun removeBasketItem(item: AmberBasketItem) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            repo.updateBasketItemQty(
                languageId, currencyId, deliveryCountryId, item.basketId, 0, customerCookieId
            )
            withContext(Dispatchers.Main) {
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
        }
    }

    fun submitChallengedDob(dob: String) {
        CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().submitDob(dob)
            withContext(Dispatchers.Main) {
                response?.let {
                    challengeDobResult.value =
                        it.amberApiResponse?.success ?: false
                }
            }
        }
    }

    fun updateBasketItemQty(item: AmberBasketItem, newQty: Int) {
        // The key must match the one removed on completion. Two identical pending updates add two
        // equal entries, and each completion removes one of them.
        basketTransactionQueAdd("$kTransQty-${item.basketId}-$newQty")
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            repo.updateBasketItemQty(
                languageId, currencyId, deliveryCountryId, item.basketId, newQty, customerCookieId
            )
            withContext(Dispatchers.Main) {
                // Not reached if the request throws, because the handler swallows the error. The
                // entry then blocks getBasketItems and fetchWishList until one of them is called
                // with clearQueue = true.
                basketTransactionQueRemove("$kTransQty-${item.basketId}-$newQty")
            }
        }

        // Worked example: if the stored response holds qty 1 for this basketId and item.qty is 3,
        // diff is 2 and addToCart gets 2. If the stored qty is 3 and item.qty is 1, removeFromCart
        // gets -2.
        CoroutineScope(Dispatchers.IO).launch {

            // 1) Grab the old quantity from LiveData
            val oldQty = _basketResponse.value?.basketItems
                ?.firstOrNull { it.basketId == item.basketId }
                ?.qty ?: 0  // default if not found

            // 2) Compute the difference between what's currently in basket vs. the new quantity
            val diff = item.qty - oldQty

            // 3) Based on that difference, add or remove from the cart in a single call
            when {
                diff < 0 -> {
                    // e.g. if diff is -2, we're removing 2 units
                    CartTracker.removeFromCart(
                        itemId       = item.productCode,
                        itemName     = item.description,
                        itemCategory = item.itemCategory ,
                        quantity     = diff,  // Negative => removal
                        price        = item.price,
                        currencyCode = settingsDao.getIsoCodeForCurrencyId(currencyId) ?: ""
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
                        currencyCode = settingsDao.getIsoCodeForCurrencyId(currencyId) ?: ""
                    )
                }
                // If diff == 0, we do nothing because quantity didn't change
            }
        }
    }

    fun updateBasketItemSplitPay(basketId: Int, isSelected: Boolean) {
        // The boolean is part of the key, so selecting and then deselecting the same item gives
        // two distinct entries.
        basketTransactionQueAdd("$kTransSplitPay-$basketId-$isSelected")
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            ApiProvider.basketApi().updateBasketItemSplitPayStatus(
                ApiRequestUpdateBasketItemSplitPay(basketId, isSelected)
            )
            withContext(Dispatchers.Main) {
                basketTransactionQueRemove("$kTransSplitPay-$basketId-$isSelected")
                queRefreshBasketJob(delayMillis = 500)
            }
        }
    }

    /**
     * Not tracked in the transaction queue, unlike quantity and split pay updates.
     */
    fun updateSubscriptionFrequency(subscriptionFrequencyId: String, basketId: Int) {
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

    internal fun getOpenOrders() {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = ApiProvider.checkoutApi().getOpenOrders(currencyId, languageId, deliveryCountryId)
            withContext(Dispatchers.Main) {
                response?.let {
                    openOrders.value = it
                }
            }
        }
    }

    /**
     * Skipped, apart from a log line, while any update is pending, so a fetch cannot overwrite the
     * basket mid-update. clearQueue = true drops the pending entries and forces the fetch.
     */
    fun getBasketItems(clearQueue: Boolean = false) {
        if (clearQueue) {
            basketTransactionQue.value = ArrayList()
        }
        if ((basketTransactionQue.value ?: ArrayList()).isEmpty()) {
            isFetchingBasketItems.value = true
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                val response = ApiProvider.basketApi().getBasket(
                    languageId, currencyId, deliveryCountryId, wishListId = null
                )
                withContext(Dispatchers.Main) {
                    response?.let {
                        // A refresh is queued only when the API reports success.
                        if (it.amberApiResponse?.success == true) {
                            queRefreshBasketJob(delayMillis = 500)
                        }
                    }
                }
            }
        } else {
            AppLogger.log("transaction que not empty")
        }
    }


    fun basketTransactionQueAdd(value: String) {
        // The same list instance is mutated and then reassigned so observers are notified.
        // setValue must run on the main thread.
        val que = basketTransactionQue.value ?: ArrayList()
        que.add(value)
        basketTransactionQue.value = que
    }

    fun basketTransactionQueRemove(value: String) {
        val que = basketTransactionQue.value ?: ArrayList()
        que.remove(value)
        basketTransactionQue.value = que
    }

    fun consumeChallengeDobResult() { challengeDobResult.value = null }
    fun consumeShouldChallengeDob() { shouldChallengeDob.value = null }

    /**
     * Cancels any earlier refresh job so that several updates in quick succession do not pile up
     * refreshes.
     */
    fun queRefreshBasketJob(delayMillis: Long = 0) {
        refreshBasketJob?.cancel()
    }

    /**
     * Classic checkout first checks whether a date of birth is required; the other path creates
     * reservations directly.
     */
    fun startCheckoutProcessing(isClassicCheckoutSelected: Boolean) {
        if (isClassicCheckoutSelected)
            checkIfDobIsNeeded()
        else createReservations()
    }
}

/*
 * Applies values observed by the basket home fragment to its views and adapter, with the kind
 * fixed per instance deciding how the value is read. A non-null API result refetches the basket
 * for a logged-in user. A loading flag drives the checkout button and the pull-to-refresh spinner.
 * A basket response sets the empty text, payment card icons and total, and lists go to the shared
 * basketAdapter through updateBasketItems. Every branch returns Unit, and a value of the wrong
 * type for the kind fails its cast with ClassCastException.
 */
package app.basket

import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cx.amber.checkout.FragmentBasketHome
import cx.amber.checkout.data.models.AmberBasketItem
import cx.amber.checkout.data.models.ApiResponseGetBasket
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency

class BasketHomeObserver(
    private val home: FragmentBasketHome,
    private val kind: Int
) : (Any?) -> Any {
    /**
     * kind 0 takes a nullable ApiResult, 1 a Boolean loading flag, 2 an ApiResponseGetBasket, 3 a
     * list of basket items and any other kind the list of subscription frequencies.
     */
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                onApiResult(o as ApiResult<*>?)
                return Unit
            }
            1 -> {
                // True disables checkout and shows the spinner, and false reverses both; a null
                // value fails this cast.
                val b = o as Boolean
                home.viewBinding.basketBtnCheckout.isEnabled = !b
                val swipeRefreshLayout: SwipeRefreshLayout = home.viewBinding.basketSrlSwipeRefresh
                swipeRefreshLayout.isRefreshing = b
                return Unit
            }
            2 -> {
                val basket = o as ApiResponseGetBasket
                // The empty text becomes INVISIBLE and keeps its layout space, while a hidden
                // PayPal icon becomes GONE.
                home.viewBinding.basketTvEmptyview.visibility = if (basket.basketItems.isEmpty()) View.VISIBLE else View.INVISIBLE
                home.viewBinding.basketIvCardPaypal.visibility = if (basket.isPaypalAllowed) View.VISIBLE else View.GONE
                // Gateway ids 9 and 12 show only Mastercard and Visa, and 11 and 13 show all five
                // cards. Any other id leaves the icons as an earlier basket set them.
                when (basket.paymentGatewayId) {
                    9 -> {
                        home.viewBinding.basketIvCardAmex.visibility = View.GONE
                        home.viewBinding.basketIvCardDelta.visibility = View.GONE
                        home.viewBinding.basketIvCardMastercard.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardVisa.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardDiscover.visibility = View.GONE
                    }
                    12 -> {
                        home.viewBinding.basketIvCardAmex.visibility = View.GONE
                        home.viewBinding.basketIvCardDelta.visibility = View.GONE
                        home.viewBinding.basketIvCardMastercard.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardVisa.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardDiscover.visibility = View.GONE
                    }
                    11 -> {
                        home.viewBinding.basketIvCardAmex.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardDelta.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardMastercard.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardVisa.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardDiscover.visibility = View.VISIBLE
                    }
                    13 -> {
                        home.viewBinding.basketIvCardAmex.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardDelta.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardMastercard.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardVisa.visibility = View.VISIBLE
                        home.viewBinding.basketIvCardDiscover.visibility = View.VISIBLE
                    }
                }
                home.updateTotal(basket.basketItems)
                return Unit
            }
            3 -> {
                updateBasketItems(o as List<*>)
                return Unit
            }
            else -> {
                // updateBasketItems checks kind again, so here the list is taken as subscription
                // frequencies.
                updateBasketItems(o as List<*>)
                return Unit
            }
        }
    }

    /**
     * A null result does nothing. Otherwise the basket is refetched, only for a logged-in user.
     */
    fun onApiResult(result: ApiResult<*>?) {
        if (result != null) {
            if (home.userViewModel.isLoggedIn)
                home.basketViewModel.getBasketItems()
        }
    }

    /**
     * Only kind 3 submits copies of the basket items and passes BasketSwipeTutorialTask as the
     * callback. Every other kind assigns the frequencies, whose names the rows show, directly.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateBasketItems(list: List<*>) {
        if (3 != kind) {
            val adapter = home.basketAdapter
            // The cast is unchecked, so a list of another element type fails only when the adapter
            // reads an element. Rows 0 to itemCount - 1 are then rebound; with 4 rows, for
            // example, positions 0 to 3.
            adapter.items = list as List<SettingSubscriptionFrequency>
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            return
        }
        val basketItems = list as List<AmberBasketItem>
        val adapter = home.basketAdapter
        // Each item is copied so the submitted list holds instances apart from the observed list,
        // while the tutorial task gets the originals.
        val data1 = ArrayList<AmberBasketItem>(basketItems.size)
        for (item in basketItems) data1.add(item.copy())
        val callback = BasketSwipeTutorialTask(home, basketItems)
        adapter.submitList(data1, callback)
    }
}

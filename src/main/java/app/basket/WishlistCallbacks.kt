/*
 * Handles wishlist fragment events chosen by kind, and every branch returns Unit. Kind 0 navigates
 * up and ignores its argument, and kind 1 applies a loading flag to the swipe-refresh spinner,
 * progress bar and washout overlay. Any other kind shows a basket's items, scrolls the list to the
 * top and toggles the empty text.
 */
package app.basket

import android.view.View

import cx.amber.checkout.FragmentBasketWishlist
import cx.amber.checkout.data.models.ApiResponseGetBasket

import androidx.navigation.fragment.findNavController

class WishlistCallbacks(
    private val fragment: FragmentBasketWishlist,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                // Back-press callback
                fragment.findNavController().navigateUp()
                return Unit
            }
            1 -> {
                // A null or non-Boolean value fails this cast with an exception.
                val b = o as Boolean
                fragment.viewBinding.wishlistSrlSwipeRefresh.isRefreshing = b
                fragment.viewBinding.wishlistPbActivity.visibility = if (b) View.VISIBLE else View.INVISIBLE
                fragment.viewBinding.wishlistFlWashout.visibility = if (b) View.VISIBLE else View.INVISIBLE
                return Unit
            }
            else -> {
                val basket = o as ApiResponseGetBasket
                fragment.wishlistAdapter.submitList(basket.basketItems)
                fragment.viewBinding.wishlistRvItems.scrollToPosition(0)
                fragment.viewBinding.wishlistTvEmpty.visibility = if (basket.basketItems.isEmpty()) View.VISIBLE else View.INVISIBLE
                return Unit
            }
        }
    }
}

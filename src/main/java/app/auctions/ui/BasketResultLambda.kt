/*
 * Acts on AuctionBaseActivity for values passed to invoke, with caseId choosing the handler: 0 for
 * auth results, 1 for pending clicks, 2 for add-to-basket results, 3 for basket count changes, and
 * any other value for variation selections. Cases 0 and 2 share onBasketResult, which branches on
 * caseId again. The cases feed one another. A selection without variations becomes a pending
 * click, and case 1 hands that click to handleAuctionClick, which calls addToBasket for clickType
 * 1.
 */
package app.auctions.ui

import android.os.Bundle
import android.widget.Toast
import cx.amber.auctionslibdata.network.models.ApiResponseAddToBasket
import cx.amber.gemporia.core.data.network.models.ApiResult
import app.livedata.SingleShotObserver
import app.auctions.ui.AuctionUpdateTask
import timber.log.Timber
import app.auctions.event.AuctionAnimationEvent
import uk.co.gemtv.appauctions.R
import variations.VariationSelectorData

class BasketResultLambda(private val caseId: Int, private val activity: AuctionBaseActivity) : (Any?) -> Any {
    /**
     * Case 0 replays the stored click only if the session is now logged in, and clears the cache
     * either way. A null result does nothing, not even a cache clear.
     */
    private fun onBasketResult(result: ApiResult<*>?) {
        when (caseId) {
            0 -> {
                if (result != null) {
                    if (activity.sessionViewModel.isLoggedIn) {
                        activity.auctionViewModel.pendingClick.value?.let { activity.handleAuctionClick(it) }
                    }
                    activity.auctionViewModel.clearCache()
                }
            }
            else -> {
                if (result != null) {
                    when {
                        // Codes -906 and -903 each get their own long toast, and 0 means success.
                        // Any other code is only logged.
                        result.errorCode == -906 -> {
                            Toast.makeText(activity, R.string.bid_limit_reached, Toast.LENGTH_LONG)
                                    .show()
                        }
                        result.errorCode == -903 -> {
                            Toast.makeText(activity, R.string.sorry_sold_out, Toast.LENGTH_LONG).show()
                        }
                        result.errorCode == 0 -> {
                            (result.data as ApiResponseAddToBasket?)?.let {
                                // Destructuring works by position, so this relies on the component
                                // order of ApiResponseAddToBasket: the third to sixth components
                                // are productCode, variationCode, quantity and stockQty.
                                val (_, _, productCode, variationCode, quantity, stockQty) = it
                                Toast.makeText(activity, R.string.added_to_basket, Toast.LENGTH_SHORT).show()
                                // Null data skips everything, the toast included. An empty
                                // productCode shows the toast but attaches no currency observer.
                                if (productCode.isNotEmpty()) {
                                    activity.auctionViewModel.currency.observe(
                                            activity,
                                            SingleShotObserver(
                                                    activity.auctionViewModel.currency,
                                                    ProductCurrencyObserver(
                                                            stockQty,
                                                            productCode,
                                                            variationCode,
                                                            quantity
                                                    )
                                            )
                                    )
                                }
                            }
                        }
                        else -> {
                            Timber.e("ERROR adding to basket: ${result.errorCode} :: ${result.errorMessage}")
                        }
                    }
                    // Runs for every non-null result, including error codes and unknown codes.
                    activity.auctionViewModel.clearCache()
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any {
        when (caseId) {
            0 -> onBasketResult(p1 as ApiResult<*>?)
            1 -> {
                val pendingClick = p1 as AuctionAnimationEvent?
                if (pendingClick != null) {
                    // Setting pendingClick to null fires this observer again with null, which the
                    // null check ignores. Signed out, it is kept for the login result to replay.
                    if (activity.sessionViewModel.isLoggedIn) activity.auctionViewModel.pendingClick.value = null
                    activity.handleAuctionClick(pendingClick)
                }
            }
            2 -> onBasketResult(p1 as ApiResult<*>?)
            // The count value is not read here. The menu is only invalidated so that it gets
            // rebuilt.
            3 -> activity.invalidateOptionsMenu()
            else -> {
                // Every caseId outside 0 to 3 lands here, and AuctionBaseActivity uses 4.
                val variationSelectorData = p1 as VariationSelectorData?
                if (variationSelectorData != null) {
                    val variations = variationSelectorData.variations
                    if (variations.isNotEmpty()) {
                        // Dismiss any earlier dialog so that only the dialog for the latest
                        // selection stays open.
                        activity.dialog?.dismiss()
                        val title = variationSelectorData.productTitle
                        val dialog =
                                SelectVariationDialog().apply {
                                    arguments = Bundle().apply {
                                        // putParcelableArrayList needs an ArrayList, so the
                                        // variations are copied into one.
                                        putParcelableArrayList(
                                                "cx.amber.gemporia.core.data.BundleKeys.variations",
                                                ArrayList(variations)
                                        )
                                        putString(
                                                "cx.amber.gemporia.appauctions.DialogSelectVariation.BK_PRODUCT_TITLE",
                                                title
                                        )
                                    }
                                }
                        activity.dialog = dialog
                        // parentSheet is set after construction and before show, tying the dialog
                        // to this activity and this selection.
                        dialog.parentSheet = VariationSelector(activity, variationSelectorData)
                        dialog.show(activity.supportFragmentManager, "DSelectVari")
                    } else {
                        // With nothing to choose from, the selection becomes a pending click at
                        // once, and the case 1 observer passes it to handleAuctionClick. A missing
                        // price becomes 0.0. The arguments are positional and must follow the
                        // constructor order of AuctionAnimationEvent.
                        activity.auctionViewModel.pendingClick.value =
                                AuctionAnimationEvent(
                                        variationSelectorData.auctionId,
                                        variationSelectorData.productDetailId,
                                        variationSelectorData.productCode,
                                        variationSelectorData.productTitle,
                                        variationSelectorData.price ?: 0.0,
                                        variationSelectorData.clickType,
                                        variationSelectorData.url,
                                        variationSelectorData.clickOrigin,
                                        variationSelectorData.quantity
                                )
                    }
                }

            }
        }

        return Unit
    }
}

package app.auctions.ui

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.auction.ui.AuctionViewHolder
import app.auction.ui.ProductHeaderAdapter

/**
 * Modes 0..9: returns the creation extras from the given producer, falling back to the
 * activity's default extras.
 * Other modes: shows the split-pay view only when the auction has more than one split
 * payment and a positive price.
 */
class SplitPayVisibilityLambda(
    private val owner: Any?,
    private val mode: Int,
    private val source: Any?
) : () -> Any {
    override fun invoke(): Any {
        val result: Any = when (mode) {
            in 0..9 -> getDefaultExtras()
            else -> {
                val view2 = (owner as AuctionViewHolder).binding.splitPayView
                // ?: binds tighter than >, and > tighter than &&, so this reads (splitPayCount ?:
                // 0) > 1 && price > 0. Null auction data hides the view.
                val view =
                    (source as ProductHeaderAdapter).auctionData?.splitPayCount   ?: 0  >1
                            && (source.auctionData?.price ?: 0.0) > 0.0
                view2.visibility = if (view) View.VISIBLE else View.GONE;
                // Returns Unit so the display modes still fit () -> Any.
                Unit
            }
        }
        return result
    }

    /**
     * A null producer falls back to the activity's defaults, and source must then be a
     * ComponentActivity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getDefaultExtras(): CreationExtras
        = (owner as (() -> CreationExtras)?)?.invoke() ?: (source as ComponentActivity).defaultViewModelCreationExtras

}

/*
 * Pushes live auction state into the price bar's views, one behaviour per mode: mode 0 fills the
 * auction fields, mode 1 sets the status text, and any other mode drives the bar's show or hide
 * transition. Each mode casts the argument to its own type, so a value of the wrong type throws
 * ClassCastException.
 */
package app.auctions.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.gemporia.appauctions.FragmentAuctionsLivePriceBar

/**
 *  * Binds data to the live price bar.
 *  * mode 0 → auction details
 *  * mode 1 → status text
 *  * other  → show or hide the bar
 */
class PriceBarBinder(
    private val priceBar: FragmentAuctionsLivePriceBar,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> bindAuction(p1 as AmberAuctionData?)
            1 -> priceBar.viewBinding.statusText.setText(p1 as String?)
            else -> {
                // A null value throws here, since it is cast to a non-null Boolean.
                val toShow = p1 as Boolean
                if (toShow) {
                    priceBar.viewBinding.rootLayout.transitionToEnd()
                } else {
                    // Showing animates to the end state; hiding jumps straight to the start with
                    // no animation.
                    priceBar.viewBinding.rootLayout.progress = 0f
                }
            }
        }
    }

    private fun bindAuction(nextAuction: AmberAuctionData?) {
        // Null data, or an id of 0 or below, counts as no auction: the three detail views become
        // invisible and the placeholder shows.
        val isAuctionVisible: Boolean =
            (nextAuction?.auctionId ?: 0) > 0
        priceBar.viewBinding.priceText.visibility =
            if (isAuctionVisible) View.VISIBLE else View.INVISIBLE
        priceBar.viewBinding.prodCodeText.visibility =
            if (isAuctionVisible) View.VISIBLE else View.INVISIBLE
        priceBar.viewBinding.descriptionText.visibility =
            if (isAuctionVisible) View.VISIBLE else View.INVISIBLE
        priceBar.viewBinding.noAuctionView.visibility =
            if (isAuctionVisible) View.INVISIBLE else View.VISIBLE
        priceBar.viewBinding.descriptionText.text =
            nextAuction?.description ?: ""
        // Without data the price animates to 0 with an empty label.
        priceBar.viewBinding.priceText.animatePrice(
            nextAuction?.price
                ?.toFloat()
                ?: 0.0f, nextAuction?.priceString ?: "", true
        ) {}
        priceBar.viewBinding.prodCodeText.text = nextAuction?.prodCode ?: ""
        val numberOfItemsAvailable: Int = nextAuction?.qty ?: 0
        val availableItemsText2 = "${nextAuction?.qty} Available"
        val span2 = SpannableString(availableItemsText2)
        val relativeSizeSpan2 = RelativeSizeSpan(0.7f)
        // The span runs from the first 'A' to the end, so for "5 Available" it covers indices 2 to
        // 11 and draws "Available" at 70% size next to a full-size count.
        span2.setSpan(
            relativeSizeSpan2,
            availableItemsText2.indexOf('A'),
            availableItemsText2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceBar.viewBinding.availableText.text = span2
        // A missing quantity counts as 0, so the label is removed from the layout rather than left
        // blank.
        priceBar.viewBinding.availableText.visibility =
            if (numberOfItemsAvailable <= 0) View.GONE else View.VISIBLE
    }
}

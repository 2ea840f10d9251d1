/*
 * Routes observed values from the live auctions fragment's view models into its views, with the
 * branch chosen by kind at construction. Most auction state goes to liveStateAdapter's header item
 * at position 0, either by a full rebind or by a payload naming the single changed field. String
 * values pass through app(), which branches on kind a second time. Product details are not applied
 * directly; they are posted to the auction content view as a task.
 */
package app.auctions.ui

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.core.text.HtmlCompat
import app.auction.ui.AuctionItemField
import cx.amber.auctionslibdata.models.CheckoutFrequencyType
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.appauctions.FragmentAuctionsLive
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import timber.log.Timber
import player.Orientation
import player.PlayerLayout
import uk.co.gemtv.R

// Observer callback for the live auctions screen; [kind] selects which observed value it handles.
class LiveAuctionUpdater(
    val fragment: FragmentAuctionsLive,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            7 -> {
                // A null value throws here. Hiding resets the banner's motion to its start.
                val show = arg as Boolean
                if(show)
                    fragment.viewBinding.motionLayout.transitionToEnd()
                else
                    fragment.viewBinding.motionLayout.progress = 0f
            }
            5 -> {
                // Kind 5 shows the string in messageText through app().
                app(arg as String?)
            }
            1 -> {
                // Kind 1 ignores the string and clears the search filters.
                app(arg as String?)
            }
            0 -> {
                // Null auction data only logs, and the views keep their last state.
                val auctionData = (arg as AmberAuctionData?)
                if (auctionData != null) {
                    // Content and placeholder always get opposite visibilities. An auctionId of 0
                    // or less, for example 0, shows the placeholder.
                    fragment.viewBinding.auctionContent.visibility =
                        if (auctionData.auctionId > 0) View.VISIBLE else View.INVISIBLE
                    fragment.viewBinding.placeholderContent.visibility =
                        if (auctionData.auctionId > 0) View.INVISIBLE else View.VISIBLE

                    val basketButton = fragment.viewBinding.purchaseOptions.basketButton as Button

                    // Events 1 to 3 append " - " and the price, so event 2 with priceString
                    // "10.00" gives the basket_event_2 text followed by " - 10.00". Any other
                    // event id shows the basket_event_1 text with no price.
                    val prodName = when (auctionData.addToBasketEventId) {
                        1 -> fragment.resources.getString(R.string.basket_event_1) + " - " + auctionData.priceString
                        2 -> fragment.resources.getString(R.string.basket_event_2) + " - " + auctionData.priceString
                        3 -> fragment.resources.getString(R.string.basket_event_3)  +  " - " + auctionData.priceString
                        else -> fragment.resources.getString(R.string.basket_event_1)
                    }

                    basketButton.text = prodName

                    val auctionHeaderViewHolder = fragment.liveStateAdapter

                    // The header row is fully rebound twice, once after the new data and once
                    // after the subscribe text.
                    auctionHeaderViewHolder.auctionData = auctionData
                    auctionHeaderViewHolder.notifyItemChanged(0)

                    // With no subscription frequency chosen yet, the text is empty.
                    auctionHeaderViewHolder.subscribeAndSaveText = fragment.auctionViewModel.subscriptionFrequency.value?.frequencyTypeName?: ""
                    auctionHeaderViewHolder.notifyItemChanged(0)

                    // The title is notified only when it changes, with the ItemTitle payload. The
                    // radio texts below are set on every update, and the subscribe one goes
                    // through an HTML round trip. On API 24 and up it uses the
                    // consecutive-paragraph-lines option; when no frequency is known, "Subscribe"
                    // is used as the label.
                    val prodTitle = auctionData.getProdTitle()
                    if (auctionHeaderViewHolder.productTitle != prodTitle) {
                        auctionHeaderViewHolder.productTitle = prodTitle
                        auctionHeaderViewHolder.notifyItemChanged(0, AuctionItemField.ItemTitle)
                    }


                    (fragment.viewBinding.purchaseOptions.oneTimeRadio as RadioButton).text =
                        auctionData.getOneTimePurchaseSpannable(fragment.resources, false)


                    (fragment.viewBinding.purchaseOptions.subscribeRadio as RadioButton).text =
                        HtmlCompat.fromHtml(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                Html.toHtml(
                                    auctionData.getSubscribeAndSaveSpannable(
                                        fragment.resources,
                                        false,
                                        fragment.auctionViewModel.subscriptionFrequency.value?.frequencyTypeName
                                            ?: "Subscribe"
                                    ), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE
                                )
                            else
                                Html.toHtml(
                                    auctionData.getSubscribeAndSaveSpannable(
                                        fragment.resources,
                                        false,
                                        fragment.auctionViewModel.subscriptionFrequency.value?.frequencyTypeName
                                            ?: "Subscribe"
                                    )
                                )

                            , HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                    // Ended auctions use the everybody_pays label from the appauctions resources,
                    // and all others use the price label. The header is notified only on a change.
                    val priceLabel =
                        if (auctionData.isEnded) fragment.getString(uk.co.gemtv.appauctions.R.string.everybody_pays) else fragment.getString(
                            R.string.price
                        )
                    if (auctionHeaderViewHolder.priceLabel != priceLabel) {
                        auctionHeaderViewHolder.priceLabel = priceLabel
                        auctionHeaderViewHolder.notifyItemChanged(0, AuctionItemField.ItemPriceLabel)
                    }
                } else {
                    Timber.d("newAuctionData is NULL")
                }

            }
            3 -> {
                // Kind 3 refreshes only the subscribe text, and a null frequency gives empty text.
                val sub = arg as SettingSubscriptionFrequency?
                val auctionHeaderViewHolder = fragment.liveStateAdapter
                auctionHeaderViewHolder.subscribeAndSaveText = sub?.frequencyTypeName?: ""
                auctionHeaderViewHolder.notifyItemChanged(0)

            }
            4 -> {
                // The frequency type travels as the rebind payload for the header. A null value
                // gives no payload, which RecyclerView treats as a full rebind.
                fragment.liveStateAdapter.notifyItemChanged(
                    0,
                    arg as CheckoutFrequencyType?
                )
            }
            2 -> {
                val newAuctionProductDetails = (arg as AmberProductDetails?)
                if (newAuctionProductDetails != null) {
                    // Only details with a non-empty productCode are applied. Posting queues the
                    // task on the view's UI-thread message queue instead of running it now.
                    if (newAuctionProductDetails.productCode.isNotEmpty()) {
                        fragment.viewBinding.auctionContent.post(
                            AuctionUpdateTask(
                                fragment,
                                0,
                                newAuctionProductDetails
                            )
                        )
                    }
                }
            }
            6 -> {
                // Kind 6 falls to app()'s else branch, so the search text lands in priceText.
                val searchText = arg as String?
                app(searchText)
            }
            else -> {
                val playerLayout = arg as PlayerLayout?

                val visible =
                    (fragment.channelsViewModel.orientation() != Orientation.Portrait ||
                            fragment.channelsViewModel.hiddenLayouts.contains(playerLayout) == true)
                // The bottom bar is hidden outside portrait or when the current layout is in
                // hiddenLayouts. In portrait with a layout that is not hidden, it shows.
                fragment.viewBinding.bottomBar.visibility =
                    if (visible) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Handles the string-valued kinds. Kind 1 clears the filters and kind 5 sets the message,
     * while any other kind sets priceText.
     */
    fun app(arg: String?) {
        when (kind) {
            1 -> {
                fragment.auctionViewModel.clearSearchFilters()
            }
            5 -> {
                fragment.viewBinding.messageText.text = arg
            }
            else -> {
                fragment.viewBinding.priceText.text = arg
            }
        }
    }

}

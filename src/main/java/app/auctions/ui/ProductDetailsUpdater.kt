/*
 * Pushes one observed value into the auction product details screen, using the kind fixed at
 * construction to pick the branch and the type the value is cast to. Kind 0 takes product details
 * and refreshes the title, image pager, page indicator and text blocks, then starts
 * loadProductDetails. Kind 1 takes availability and sets the price and basket button; it also
 * reads the current product details from the view model. Kinds 2 to 4 handle the requested demo
 * ids, whether a demo can be requested, and the subscription frequency. Any other kind updates the
 * player container.
 */
package app.auctions.ui

import app.auction.ui.AuctionItemField
import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.appauctions.FragmentAuctionsProductDetails
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.launch
import androidx.lifecycle.coroutineScope
import cx.amber.auctionslibdata.models.CheckoutFrequencyType
import uk.co.gemtv.R

/**
 * kind never changes after construction, so one instance only ever handles one type of argument.
 */
class ProductDetailsUpdater(
    private val fragment: FragmentAuctionsProductDetails,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null value clears the screen: the title and image lists become empty and the
                // page count becomes 0.
                val productDetails = p1 as AmberProductDetails?
                val title = productDetails?.description ?: ""
                val variantAdapter = fragment.thumbnailAdapter
                // Only notify the adapter when the value actually changed.
                if (variantAdapter.productTitle != title) {
                    variantAdapter.productTitle = title
                    // The payload lets the adapter rebind only the title of row 0 instead of the
                    // whole row.
                    variantAdapter.notifyItemChanged(0, AuctionItemField.ItemTitle)
                }
                fragment.headerAdapter.submitList(
                    productDetails?.getProductImageUrls(fragment.requireContext()) ?: emptyList<String>())
                fragment.headerAdapter.notifyItemChanged(0)
                // items is replaced wholesale with a fresh mutable list from a second
                // getProductImageUrls call, so the full notifyDataSetChanged refresh follows.
                fragment.contentAdapter.items = productDetails?.getProductImageUrls(fragment.requireContext())?.toMutableList() ?: emptyList<String>()
                fragment.contentAdapter.notifyDataSetChanged()
                // The pager and the page indicator are both reset to the first page so their
                // positions match the new images; the page count comes from images, not from the
                // URL list.
                fragment.viewBinding.imagePager.setCurrentItem(0)
                fragment.viewBinding.pageControl.setCurrentPage(0)
                fragment.viewBinding.pageControl.setMaxPages(productDetails?.images?.size ?: 0)
                // The backup blocks are used only when webTextJson or its blocks is null; an empty
                // primary list is shown as it is.
                fragment.blockAdapter.submitItems(productDetails?.webTextJson?.blocks ?: productDetails?.backupWebTextJson?.blocks ?: emptyList())
                if (productDetails != null) {
                    // The launch is tied to the view lifecycle, so the loading is cancelled when
                    // the view is destroyed.
                    fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch { loadProductDetails(fragment, productDetails) }
                }
            }
            1 -> {
                val availabilityData1 = p1 as AmberProductAvailability?
                val variantAdapter = fragment.thumbnailAdapter
                // When the saved "UsePriceString" flag is true, the stored "PriceString" overrides
                // the availability price. A missing flag counts as false and a missing string
                // gives "". The same choice is repeated for priceText.
                val priceString =
                    if (fragment.productDetailsViewModel.savedState.get<Boolean?>("UsePriceString") == true) {
                        fragment.productDetailsViewModel.savedState.get<String>("PriceString") ?: ""
                    } else {
                        availabilityData1?.webPriceString ?: ""
                    }
                if (variantAdapter.priceString != priceString) {
                    variantAdapter.priceString = priceString
                    variantAdapter.notifyItemChanged(0, AuctionItemField.ItemPriceString)
                }
                fragment.viewBinding.priceText.setText(
                    if (fragment.productDetailsViewModel.savedState.get<Boolean?>("UsePriceString") == true) {
                        fragment.productDetailsViewModel.savedState.get<String>("PriceString") ?: ""
                    } else {
                        availabilityData1?.webPriceString ?: ""
                    },
                )
                // 0 is View.VISIBLE and 4 is View.INVISIBLE. Without availability the placeholder
                // shows and the basket button is hidden but keeps its space.
                fragment.viewBinding.placeholderView.setVisibility(if (p1 == null) 0 else 4)
                fragment.viewBinding.basketButton.setVisibility(if (p1 == null) 4 else 0)
                // The button is disabled first so that it stays disabled when no product details
                // are loaded yet.
                fragment.viewBinding.basketButton.setEnabled(false)
                fragment.productDetailsViewModel.getProductDetails().value?.let { productDetails ->
                    fragment.viewBinding.basketButton.setEnabled(availabilityData1 != null && availabilityData1.qty > 0 && arrayOf(1, 2, 3).contains(productDetails.addToBasketEventId))
                    // This runs on every availability update for subscription products, so the
                    // frequency id 3 is written again each time.
                    if (productDetails.isSubscriptionProduct) {
                        fragment.productDetailsViewModel.setStaticItemCheckoutFrequencyType(CheckoutFrequencyType.Subscription)
                        fragment.productDetailsViewModel.setSelectStaticItemCheckoutFrequencyId(3)
                    }
                    fragment.viewBinding.basketButton.setText(
                        fragment.resources.getString(
                            when {
                                // The first match wins: qty 0 or below shows sold_out before the
                                // event id is checked.
                                availabilityData1 == null -> R.string.basket_event_1
                                availabilityData1.qty <= 0 -> R.string.sold_out
                                productDetails.addToBasketEventId == 1 -> R.string.basket_event_1
                                productDetails.addToBasketEventId == 2 -> R.string.basket_event_2
                                productDetails.addToBasketEventId == 3 -> R.string.basket_event_3
                                else -> R.string.basket_event_1
                            },
                        ),
                    )
                    fragment.viewBinding.oneTimeOption.setText(
                        availabilityData1?.getOneTimePurchaseSpannable(
                            fragment.resources,
                            false,
                        ) ?: "",
                    )
                    // 8 is View.GONE. The indicator shows only when some flag has flagId 25.
                    fragment.viewBinding.flagIndicator.setVisibility(if (productDetails.flags.map { it.flagId }.contains(25)) 0 else 8)
                }
            }
            2 -> {
                val requestedDemosList = p1 as List<Int>
                // When no product details are loaded, the list is checked for id 0.
                val isQueued = requestedDemosList.contains(fragment.productDetailsViewModel.getProductDetails().value?.productDetailId ?: 0)
                fragment.viewBinding.demoRequestButton.setText(
                    fragment.resources.getString(
                        if (isQueued) {
                            uk.co.gemtv.appauctions.R.string.demo_n_queued
                        } else {
                            uk.co.gemtv.appauctions.R.string.request_n_a_demo
                        },
                    ),
                )
                // The icon follows the same isQueued choice as the text above.
                fragment.viewBinding.demoRequestButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ResourcesCompat.getDrawable(
                        fragment.requireContext().getResources(),
                        if (isQueued) {
                            uk.co.gemtv.appauctions.R.drawable.ic_action_tick_themed
                        } else {
                            uk.co.gemtv.appauctions.R.drawable.ic_action_livetv_themed
                        },
                        fragment.requireActivity().getTheme(),
                    ),
                    null,
                    null,
                )
            }
            3 -> {
                val isDemoRequestable = p1 as Boolean
                // 4 is View.INVISIBLE, so the hidden button keeps its layout space.
                fragment.viewBinding.demoRequestButton.setVisibility(if (isDemoRequestable) 0 else 4)
            }
            4 -> {
                // A frequency change is applied only when availability is already loaded. A null
                // frequency passes an empty name.
                val frequency = p1 as SettingSubscriptionFrequency?
                fragment.productDetailsViewModel.productDetailsItemAvailability.value?.let { productAvailability ->
                    fragment.viewBinding.subscriptionOption.setText(
                        productAvailability.getSubscribeAndSaveSpannable(
                            fragment.resources,
                            false,
                            frequency?.frequencyTypeName ?: "",
                            fragment.productDetailsViewModel.getProductDetails().value?.isSubscriptionProduct == true,
                        ),
                    )
                }
            }
            else -> fragment.viewBinding.playerContainer.setVisibility(if (fragment.sharedViewModel.isPlayerVisible()) 0 else 8)
        }
    }
}

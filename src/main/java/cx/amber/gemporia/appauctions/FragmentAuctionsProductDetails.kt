package cx.amber.gemporia.appauctions

import a0.n_2

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.a_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.y_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.m_2

import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.appauctions.databinding.FragmentProductDetails2Binding
import cx.amber.gemporia.core.data.adapters.blockadapter.BlockAdapter
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import cx.amber.gemporia.core.extensions.viewLifecycleLazy

import i2.u0_2

import java.util.ArrayList

import app.auctions.ui.BindingFactory
import auctionsui.ContentAdapter
import app.checkout.FrequencySelectionListener
import auctionsui.ObserverAdapter
import app.auctions.ui.PageChangeListener
import app.auctions.ui.ProductDetailsUpdater
import auctionsui.ProductMenuProvider
import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel
import appstate.BasketViewModel
import appstate.ChannelListViewModel
import appstate.LayoutOrientation
import basket.BasketRequest
import app.checkout.CheckoutFrequencySheet
import checkoutui.FrequencySheets
import app.detail.adapter.ProductDetailsAdapter
import app.auction.ui.ImageBinder
import app.auction.ui.ImagePagerAdapter
import app.auction.ui.ProductHeaderAdapter
import purchase.BasketEventType

import kotlin.jvm.internal.j_2

import uk.co.gemtv.appauctions.R

/**
 * Product detail screen. It handles its own button clicks and image-pager clicks, and rearranges
 * its list and constraints between portrait and large-screen landscape.
 */
class FragmentAuctionsProductDetails :
    y_2(R.layout.fragment_product_details2),
    View.OnClickListener,
    ImageBinder {
    var subscriptionDialog: CheckoutFrequencySheet? = null
    lateinit var blockAdapter: BlockAdapter
    lateinit var concatAdapter: m_2
    internal val viewBinding: FragmentProductDetails2Binding by viewLifecycleLazy(BindingFactory(7, this))
    val productDetailsViewModel: ProductDetailsViewModel by activityViewModels()
    val sharedViewModel: ChannelListViewModel by activityViewModels()
    private val basketViewModel: BasketViewModel by activityViewModels()
    val portraitLayout = n_2()
    val landscapeLayout = n_2()
    val frequencyListener = FrequencySelectionListener(1, this)
    val contentAdapter = ContentAdapter(this)
    val headerAdapter = ImagePagerAdapter(this)
    val thumbnailAdapter = ProductHeaderAdapter(null, null)
    val variantAdapter = ProductDetailsAdapter()
    val menuProvider = ProductMenuProvider(1, this)

    override fun V(view: View, bundle: Bundle?) {
        o()?.A(menuProvider, z())

        // List order is content, thumbnail, description block, variants. The content adapter must
        // stay first, because it is reinserted at index 0.
        BlockAdapter(v().getString(R.string.description)).also { bv ->
            blockAdapter = bv
            concatAdapter = m_2(
                contentAdapter,
                thumbnailAdapter,
                bv,
                variantAdapter
            )
        }
        // Both constraint sets are loaded up front, so either can be applied later when the
        // orientation changes without reinflating.
        portraitLayout.e(b0(), R.layout.fragment_product_details2)
        landscapeLayout.e(b0(), R.layout.conset_product_details2_landscape)

        // on large landscape screens the content section is laid out beside the list
        if (sharedViewModel.layoutOrientation() == LayoutOrientation.Landscape && sharedViewModel.isLargeScreen()) {
            concatAdapter.c(contentAdapter)
        } else {
            // The content adapter is reinserted at the top only when it is absent, so it is never
            // added twice.
            if (!concatAdapter.a().contains(contentAdapter)) {
                (concatAdapter.b as android.support.v4.media.e_2).a(
                    0,
                    contentAdapter
                )
            }
        }
        // Uses the same landscape and large-screen test as above, so the list contents and the
        // constraint set always agree.
        val constraintSet =
            if (sharedViewModel.layoutOrientation() == LayoutOrientation.Landscape && sharedViewModel.isLargeScreen()) {
                landscapeLayout
            } else {
                portraitLayout
            }

        u0_2.a(viewBinding.detailsLayout, null)
        constraintSet.b(viewBinding.detailsLayout)

        viewBinding.imagePager.setAdapter(headerAdapter)

        val detailsList = viewBinding.detailsList
        // fails early when the fragment is not attached
        b0()
        detailsList.setLayoutManager(LinearLayoutManager(1))
        viewBinding.detailsList.setAdapter(concatAdapter)

        viewBinding.basketButton.setOnClickListener(this)
        viewBinding.saveButton.setOnClickListener(this)
        viewBinding.extraButton.setOnClickListener(this)
        viewBinding.subscriptionOption.setOnClickListener(this)
        viewBinding.oneTimeOption.setOnClickListener(this)
        viewBinding.imagePager.a(PageChangeListener(1, this))
        productDetailsViewModel.productDetails.e(
            z(),
            ObserverAdapter(23, ProductDetailsUpdater(this, 0))
        )
        productDetailsViewModel.productAvailability.e(
            z(),
            ObserverAdapter(24, ProductDetailsUpdater(this, 1))
        )
        productDetailsViewModel.savedProductIds.e(
            z(),
            ObserverAdapter(25, ProductDetailsUpdater(this, 2))
        )
        productDetailsViewModel.productState.e(
            z(),
            ObserverAdapter(26, ProductDetailsUpdater(this, 3))
        )
        productDetailsViewModel.subscriptionFrequency.e(
            z(),
            ObserverAdapter(27, ProductDetailsUpdater(this, 4))
        )
        sharedViewModel.layoutEvents.e(
            z(),
            ObserverAdapter(28, ProductDetailsUpdater(this, 5))
        )
        // Loads only when no load job reports true and no details are cached yet. A null job
        // counts as idle, and a recreated view reuses data that is already loaded.
        if (productDetailsViewModel.loadJob?.a() != true && productDetailsViewModel.productDetails.d() == null) {
            val viewModel = productDetailsViewModel
            val channelId = viewModel.channelId()
            val savedState = viewModel.savedStateHandle
            val codeFromStore = savedState.b("SelectedProductCode") as String? ?: ""
            val idFromStore = savedState.b("SelectedWebsiteId") as Int?
            viewModel.loadProduct(channelId, idFromStore ?: j_2.a, codeFromStore)
        }
    }

    /**
     * Does nothing until product details with a product code are loaded. Any previous zoomer view
     * is cleared first.
     */
    override fun onImageClick(position: Int, imageUrls: List<String>, view: ImageView) {
        (productDetailsViewModel.productDetails.d() as AmberProductDetails?)?.let { product ->
            product.productCode?.let { productCode ->
                viewBinding.zoomerContainer.removeAllViews()

                // Bundle.putStringArrayList needs an ArrayList, so the incoming list is copied
                // into one.
                val urlList = ArrayList(imageUrls)
                val zoomer: y_2 = FragmentImageZoomer()
                zoomer.f0(Bundle().apply {
                    putString(
                        "cx.amber.gemporia.appauctions.FragmentImageZoomer.kProductCode",
                        productCode
                    )
                    putStringArrayList(
                        "cx.amber.gemporia.appauctions.FragmentImageZoomer.kImageUrls",
                        urlList
                    )
                    putInt(
                        "cx.amber.gemporia.appauctions.FragmentImageZoomer.kClickPosition",
                        position
                    )
                })
                q().also { fm ->
                    a_2(fm).apply {
                        f(
                            R.id.proddeets_fl_override,
                            zoomer,
                            "FragmentImageZoomer",
                            1
                        )
                        c("Zoomer")
                        e(true)
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        val subscription = BasketEventType.Subscription
        val oneTime = BasketEventType.OneTime
        when {
            // The basket request needs both details and availability. If either is missing, only a
            // log line is written and nothing is sent.
            view == viewBinding.basketButton -> {
                val product = productDetailsViewModel.productDetails.d() as AmberProductDetails?
                if (product != null) {
                    val availability = productDetailsViewModel.productAvailability.d() as AmberProductAvailability?
                    if (availability != null) {
                        val viewModel = productDetailsViewModel
                        val currentProduct = productDetailsViewModel.productDetails.d() as AmberProductDetails?
                        var frequencyTypeId: Int? = null
                        // the frequency only applies to subscription purchases
                        if (currentProduct != null && currentProduct.isSubscriptionProduct) {
                            val purchaseType = viewModel.purchaseType
                            if (purchaseType.d() != oneTime && purchaseType.d() == subscription) {
                                val frequency = viewModel.subscriptionFrequency.d() as SettingSubscriptionFrequency?
                                if (frequency != null) {
                                    frequencyTypeId = frequency.frequencyTypeId
                                }
                            }
                        }
                        val channelId = productDetailsViewModel.channelId()
                        val description = product.description
                        // Null variations are sent as an empty list, so the request always carries
                        // a list.
                        basketViewModel.basketRequests.k(
                            BasketRequest(
                                channelId,
                                product.productDetailId,
                                product.productCode,
                                description,
                                availability.webPrice,
                                product.addToBasketEventId,
                                product.addToBasketUrl,
                                "MoreDeals+Request_a_demo",
                                availability.variations ?: emptyList(),
                                frequencyTypeId
                            )
                        )
                    } else {
                        bj.c_2.a.b("productAvailability is NULL")
                    }
                } else {
                    bj.c_2.a.b("viewModel.productDetails is NULL")
                }
            }

            view == viewBinding.saveButton -> {
                (productDetailsViewModel.productDetails.d() as AmberProductDetails?)?.let { product ->
                    val savedIds = productDetailsViewModel.savedProductIds.d() as List<*>?
                    if (!(savedIds ?: emptyList<Any>()).contains(product.productDetailId)) {
                        viewBinding.saveProgress.setVisibility(View.VISIBLE)
                        viewBinding.saveButton.setVisibility(View.INVISIBLE)
                        productDetailsViewModel.saveProduct(product.productDetailId)
                    }
                }
            }

            view == viewBinding.oneTimeOption -> {
                productDetailsViewModel.purchaseType.k(oneTime)
            }

            view == viewBinding.subscriptionOption -> {
                // The purchase type switches to subscription before the sheet opens. With no
                // chosen frequency, the sheet receives -1.
                productDetailsViewModel.purchaseType.k(subscription)
                val frequency = productDetailsViewModel.subscriptionFrequency.d() as SettingSubscriptionFrequency?
                val dialog = FrequencySheets.create(
                    frequency?.frequencyTypeId ?: -1,
                    productDetailsViewModel.channelId()
                )
                subscriptionDialog = dialog
                dialog.q0(q(), null)
                // The listener is attached after the sheet is shown, through the stored reference.
                subscriptionDialog?.frequencyListener = frequencyListener
            }
        }
    }

    /**
     * Only large screens move the content adapter and swap constraint sets here. The footer
     * visibility is refreshed on every configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        f0_3 = true

        if (sharedViewModel.isLargeScreen()) {
            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Uses the new configuration rather than the view model, because the orientation has
            // just changed.
            if (isLandscape) {
                concatAdapter.c(contentAdapter)
            } else if (!concatAdapter.a().contains(contentAdapter)) {
                (concatAdapter.b as android.support.v4.media.e_2).a(
                    0,
                    contentAdapter
                )
            }
            val constraintSet =
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) landscapeLayout else portraitLayout
            u0_2.a(viewBinding.detailsLayout, null)
            constraintSet.b(viewBinding.detailsLayout)
        }
        viewBinding.footerPanel.run {
            visibility =
                if (!sharedViewModel.isFooterVisible()) View.GONE
                else View.VISIBLE
        }
    }
}

/*
 * Shows one product's details: an image pager on top and a list made of four adapters joined in a
 * ConcatAdapter. On large landscape screens the content adapter is moved out of the list and a
 * landscape ConstraintSet is applied; otherwise the portrait constraints are used, both at view
 * creation and on configuration changes. Observers on ProductDetailsViewModel and the shared
 * layout keep the screen updated. A details request is made only when no job is running and no
 * details are cached. Clicks add the product to the basket, request a demo or pick one-time or
 * subscription purchase, and tapping an image opens FragmentImageZoomer as a child fragment.
 */
package cx.amber.gemporia.appauctions

import androidx.constraintlayout.widget.ConstraintSet

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ConcatAdapter

import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import binding2.ProductDetailsBinding
import cx.amber.gemporia.core.data.adapters.blockadapter.BlockAdapter
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import cx.amber.gemporia.core.extensions.viewLifecycleLazy

import androidx.transition.TransitionManager
import timber.log.Timber

import java.util.ArrayList

import app.auctions.ui.BindingFactory
import app.checkout.FrequencySelectionListener
import auctionsui.ContentAdapter
import app.auctions.ui.SubscriptionFrequencyListener
import auctionsui.ObserverAdapter
import app.auctions.ui.PageChangeListener
import app.auctions.ui.ProductDetailsUpdater
import auctionsui.ProductMenuProvider
import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel
import appstate.BasketViewModel
import appstate.ChannelListViewModel
import appstate.LayoutOrientation
import basket.AddToBasketEvent
import app.checkout.CheckoutFrequencySheet
import cx.amber.auctionslibdata.adapters.ProductDetailsDesignAdapter2
import app.auction.ui.ImageBinder
import app.auction.ui.ImagePagerAdapter
import app.auction.ui.ProductHeaderAdapter
import cx.amber.auctionslibdata.models.CheckoutFrequencyType

import cx.amber.gemporia.core.data.network.NetworkConfig

import uk.co.gemtv.appauctions.R

class FragmentAuctionsProductDetails :
    Fragment(R.layout.fragment_product_details2),
    View.OnClickListener,
    ImageBinder {
    /**
     * Holds the last frequency sheet opened from the subscription option.
     */
    var subscriptionDialog: CheckoutFrequencySheet? = null
    /**
     * Both lateinit adapters are set in onViewCreated; onConfigurationChanged reads concatAdapter,
     * so it must not run before the first view creation.
     */
    lateinit var blockAdapter: BlockAdapter
    lateinit var concatAdapter: ConcatAdapter
    val viewBinding: ProductDetailsBinding by viewLifecycleLazy { BindingFactory(7, this).invoke() as ProductDetailsBinding }
    val productDetailsViewModel: ProductDetailsViewModel by activityViewModels()
    val sharedViewModel: ChannelListViewModel by activityViewModels()
    private val basketViewModel: BasketViewModel by activityViewModels()
    /**
     * Both sets are cloned from layout resources in onViewCreated and applied to detailsLayout to
     * switch between portrait and landscape constraints.
     */
    val portraitLayout = ConstraintSet()
    val landscapeLayout = ConstraintSet()
    /**
     * A single listener instance is given to every frequency sheet this fragment opens.
     */
    val frequencyListener = SubscriptionFrequencyListener(1, this)
    val contentAdapter = ContentAdapter(this)
    val headerAdapter = ImagePagerAdapter(this)
    val thumbnailAdapter = ProductHeaderAdapter(null, null)
    val variantAdapter = ProductDetailsDesignAdapter2()
    val menuProvider = ProductMenuProvider(1, this)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Passing viewLifecycleOwner removes the menu provider again when the view is destroyed.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner)

        // The ConcatAdapter shows its rows in this order: content, thumbnails, description block,
        // variants.
        BlockAdapter(getString(R.string.description)).also { bv ->
            blockAdapter = bv
            concatAdapter = ConcatAdapter(
                contentAdapter,
                thumbnailAdapter,
                bv,
                variantAdapter
            )
        }
        // The portrait set comes from the fragment's own layout, so it is the default constraint
        // state.
        portraitLayout.clone(requireContext(), R.layout.fragment_product_details2)
        landscapeLayout.clone(requireContext(), R.layout.conset_product_details2_landscape)

        // on large landscape screens the content section is laid out beside the list
        if (sharedViewModel.layoutOrientation() == LayoutOrientation.Landscape && sharedViewModel.isLargeScreen()) {
            concatAdapter.removeAdapter(contentAdapter)
        } else {
            // The contains check stops a second insert; index 0 keeps the content section at the
            // top of the list.
            if (!concatAdapter.adapters.contains(contentAdapter)) {
                concatAdapter.addAdapter(
                    0,
                    contentAdapter
                )
            }
        }
        // Uses the same condition as the adapter choice above, so the list contents and the
        // constraints always agree.
        val constraintSet =
            if (sharedViewModel.layoutOrientation() == LayoutOrientation.Landscape && sharedViewModel.isLargeScreen()) {
                landscapeLayout
            } else {
                portraitLayout
            }

        // A null transition makes TransitionManager use its default, so the constraint change is
        // animated.
        TransitionManager.beginDelayedTransition(viewBinding.detailsLayout, null)
        constraintSet.applyTo(viewBinding.detailsLayout)

        viewBinding.imagePager.setAdapter(headerAdapter)

        val detailsList = viewBinding.detailsList
        // fails early when the fragment is not attached
        requireContext()
        detailsList.setLayoutManager(LinearLayoutManager(requireContext()))
        viewBinding.detailsList.setAdapter(concatAdapter)

        viewBinding.basketButton.setOnClickListener(this)
        viewBinding.demoRequestButton.setOnClickListener(this)
        viewBinding.subscriptionOption.setOnClickListener(this)
        viewBinding.oneTimeOption.setOnClickListener(this)
        viewBinding.imagePager.registerOnPageChangeCallback(PageChangeListener(1, this))
        // Every observer is tied to viewLifecycleOwner and passes the fragment to
        // ProductDetailsUpdater.
        productDetailsViewModel.getProductDetails().observe(
            viewLifecycleOwner,
            ObserverAdapter(23, ProductDetailsUpdater(this, 0))
        )
        productDetailsViewModel.productDetailsItemAvailability.observe(
            viewLifecycleOwner,
            ObserverAdapter(24, ProductDetailsUpdater(this, 1))
        )
        productDetailsViewModel.getRequestedDemoItems().observe(
            viewLifecycleOwner,
            ObserverAdapter(25, ProductDetailsUpdater(this, 2))
        )
        productDetailsViewModel.isProductRequestable.observe(
            viewLifecycleOwner,
            ObserverAdapter(26, ProductDetailsUpdater(this, 3))
        )
        productDetailsViewModel.selectedStaticItemCheckoutFrequency.observe(
            viewLifecycleOwner,
            ObserverAdapter(27, ProductDetailsUpdater(this, 4))
        )
        sharedViewModel.layout.observe(
            viewLifecycleOwner,
            ObserverAdapter(28, ProductDetailsUpdater(this, 5))
        )
        // Skips the request if one is in flight or details are already loaded; for example,
        // recreating the view with cached details triggers no new request.
        if (!productDetailsViewModel.isProductDetailsJobRunning() && productDetailsViewModel.getProductDetails().value == null) {
            val viewModel = productDetailsViewModel
            val auctionId = viewModel.selectedAuctionId
            val savedState = viewModel.savedState
            // A missing product code becomes an empty string, and a missing website id falls back
            // to NetworkConfig.platformId.
            val codeFromStore = savedState.get<String>("SelectedProductCode") ?: ""
            val idFromStore = savedState.get<Int>("SelectedWebsiteId")
            viewModel.makeProductDetailsRequest(auctionId, codeFromStore, idFromStore ?: NetworkConfig.platformId)
        }
    }

    /**
     * Does nothing unless both the product details and the product code are present. It clears
     * zoomerContainer, then adds a FragmentImageZoomer to the back stack, so Back removes it.
     */
    override fun bindImages(position: Int, imageUrls: List<String>, view: ImageView?) {
        productDetailsViewModel.getProductDetails().value?.let { product ->
            product.productCode?.let { productCode ->
                viewBinding.zoomerContainer.removeAllViews()

                // Copied into an ArrayList because Bundle.putStringArrayList accepts only
                // ArrayList.
                val urlList = ArrayList(imageUrls)
                val zoomer: Fragment = FragmentImageZoomer()
                zoomer.arguments = (Bundle().apply {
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
                childFragmentManager.also { fm ->
                    fm.beginTransaction().apply {
                        add(
                            R.id.proddeets_fl_override,
                            zoomer,
                            "FragmentImageZoomer"
                        )
                        addToBackStack("Zoomer")
                        // Allows the commit even after the fragment's state has been saved; the
                        // transaction is then not part of any restored state.
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * Picks the action by comparing the clicked view against the bound buttons; views that match
     * none are ignored.
     */
    override fun onClick(view: View) {
        val subscription = CheckoutFrequencyType.Subscription
        val oneTime = CheckoutFrequencyType.OneTime
        when {
            // Needs both the product details and the availability; if either is missing, it only
            // logs an error and nothing goes to the basket.
            view == viewBinding.basketButton -> {
                val product = productDetailsViewModel.getProductDetails().value
                if (product != null) {
                    val availability = productDetailsViewModel.productDetailsItemAvailability.value
                    if (availability != null) {
                        val viewModel = productDetailsViewModel
                        val currentProduct = productDetailsViewModel.getProductDetails().value
                        // Stays null unless a subscription product has the subscription type and a
                        // chosen frequency; for example, a one-time purchase sends null.
                        var frequencyTypeId: Int? = null
                        // the frequency only applies to subscription purchases
                        if (currentProduct != null && currentProduct.isSubscriptionProduct) {
                            val purchaseType = viewModel.staticItemCheckoutFrequencyType
                            if (purchaseType.value != oneTime && purchaseType.value == subscription) {
                                val frequency = viewModel.selectedStaticItemCheckoutFrequency.value
                                if (frequency != null) {
                                    frequencyTypeId = frequency.frequencyTypeId
                                }
                            }
                        }
                        val auctionId = productDetailsViewModel.selectedAuctionId
                        val description = product.description
                        basketViewModel.addToBasketEvent(
                            AddToBasketEvent(
                                auctionId,
                                product.productDetailId,
                                product.productCode,
                                description,
                                availability.webPrice,
                                product.addToBasketEventId,
                                product.addToBasketUrl.orEmpty(),
                                "MoreDeals+Request_a_demo",
                                availability.variations ?: emptyList(),
                                frequencyTypeId
                            )
                        )
                    } else {
                        Timber.e("productAvailability is NULL")
                    }
                } else {
                    Timber.e("viewModel.productDetails is NULL")
                }
            }

            view == viewBinding.demoRequestButton -> {
                productDetailsViewModel.getProductDetails().value?.let { product ->
                    val savedIds = productDetailsViewModel.getRequestedDemoItems().value
                    // An id already in the requested-demo list, or a null list treated as empty,
                    // means no new request.
                    if (!(savedIds ?: emptyList<Any>()).contains(product.productDetailId)) {
                        viewBinding.saveProgress.setVisibility(View.VISIBLE)
                        // INVISIBLE keeps the button's space in the layout while the progress
                        // indicator shows.
                        viewBinding.demoRequestButton.setVisibility(View.INVISIBLE)
                        productDetailsViewModel.requestProductDemo(product.productDetailId)
                    }
                }
            }

            view == viewBinding.oneTimeOption -> {
                productDetailsViewModel.setStaticItemCheckoutFrequencyType(oneTime)
            }

            view == viewBinding.subscriptionOption -> {
                // The type is set before the sheet opens, which preselects the current frequency
                // id, or -1 when none is chosen.
                productDetailsViewModel.setStaticItemCheckoutFrequencyType(subscription)
                val frequency = productDetailsViewModel.selectedStaticItemCheckoutFrequency.value
                val dialog = CheckoutFrequencySheet.newInstance(
                    frequency?.frequencyTypeId ?: -1,
                    productDetailsViewModel.selectedAuctionId
                )
                subscriptionDialog = dialog
                dialog.show(childFragmentManager, null)
                subscriptionDialog?.listener = frequencyListener
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only large screens rearrange the list and constraints here. The orientation comes from
        // newConfig, not from the view model's layoutOrientation().
        if (sharedViewModel.isLargeScreen()) {
            val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (isLandscape) {
                concatAdapter.removeAdapter(contentAdapter)
            } else if (!concatAdapter.adapters.contains(contentAdapter)) {
                concatAdapter.addAdapter(
                    0,
                    contentAdapter
                )
            }
            val constraintSet =
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) landscapeLayout else portraitLayout
            TransitionManager.beginDelayedTransition(viewBinding.detailsLayout, null)
            constraintSet.applyTo(viewBinding.detailsLayout)
        }
        // Runs on every configuration change: the basket button is GONE whenever the footer is not
        // visible.
        viewBinding.basketButton.run {
            visibility =
                if (!sharedViewModel.isFooterVisible()) View.GONE
                else View.VISIBLE
        }
    }
}

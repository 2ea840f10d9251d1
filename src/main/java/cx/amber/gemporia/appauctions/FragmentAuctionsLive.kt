/*
 * Shows the live auction product page as one RecyclerView built from four stacked adapters, with a
 * sticky add-to-basket bar. onViewCreated sets up the list and observes auction,
 * checkout-frequency, everybody-pays and channel-layout LiveData through SwitchingObserver and
 * LiveAuctionUpdater pairs. It then asks AuctionsViewModel to load the current auction. A tap on
 * the basket button becomes an AddToBasketEvent for BasketViewModel, and taps on the frequency
 * buttons set the checkout frequency type. Image taps arrive through bindImages and open the image
 * zoomer. The scroll listener is attached only between onStart and onStop.
 */
package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.auction.ui.ImageBinder
import app.auction.ui.ProductHeaderAdapter
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import basket.AddToBasketEvent
import cx.amber.gemporia.core.data.adapters.blockadapter.BlockAdapter
import cx.amber.gemporia.core.data.network.sockets.SocketsViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import binding.ProductListBinding
import cx.amber.auctionslibdata.adapters.ProductDetailsDesignAdapter2
import cx.amber.auctionslibdata.models.CheckoutFrequencyType
import app.checkout.CheckoutFrequencySheet
import app.auctions.ui.StudioMessageAdapter
import app.auctions.ui.BindingFactory
import app.auctions.ui.LiveAuctionUpdater
import app.auctions.ui.SwitchingObserver
import app.auctions.ui.BaseDealsFragment
import app.auctions.ui.StickyButtonScrollListener
import app.auctions.ui.SubscriptionFrequencyListener
import uk.co.gemtv.appauctions.R
import viewmodels.BasketViewModel
import viewmodels.ChannelListViewModel

class FragmentAuctionsLive : BaseDealsFragment(R.layout.fragment_live_auction), View.OnClickListener,
    ImageBinder {
    val viewBinding by viewLifecycleLazy { BindingFactory(2, this).invoke() as ProductListBinding }
    /**
     * These view models are scoped to the host activity, so every fragment of that activity using
     * activityViewModels gets the same instances and sees the same state.
     */
    val auctionViewModel: AuctionsViewModel by activityViewModels()
    val channelsViewModel: ChannelListViewModel by activityViewModels()
    private val socketViewModel: SocketsViewModel by activityViewModels()
    private val basketViewModel: BasketViewModel by activityViewModels()

    /**
     * Created in onViewCreated because it needs getString; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterBlock: BlockAdapter
    /**
     * Both arguments are this fragment, which implements ImageBinder and View.OnClickListener.
     */
    val liveStateAdapter = ProductHeaderAdapter(this, this)
    val imageAdapter = StudioMessageAdapter(this)
    val footerAdapter = ProductDetailsDesignAdapter2()

    /**
     * Held so that onDestroyView can dismiss the sheet; it stays null until a subscription sheet
     * is opened after the last view teardown.
     */
    private var subscriptionDialog: CheckoutFrequencySheet? = null

    override fun onDestroyView() {
        // Dismissing with state loss allowed still works after the state has been saved. The
        // reference is then dropped so the fragment does not keep the sheet once its view is gone.
        subscriptionDialog?.dismissAllowingStateLoss()
        subscriptionDialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        //clear focus
        this.activity?.let {
            val focusThief = it.currentFocus
            focusThief?.clearFocus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the same listener is not registered twice across
        // repeated start and stop cycles.
        viewBinding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        viewBinding.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapterBlock = BlockAdapter(getString(R.string.description))

        viewBinding.addToBasket.addToBasketRadioGroup.visibility = View.GONE
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, changes pushed by the observers redraw in place without change
        // animations.
        viewBinding.recyclerView.itemAnimator = null
        viewBinding.recyclerView.itemAnimator?.changeDuration = 0
        // Rows appear in this order: the live-state header, the studio message, the description
        // blocks, then the footer.
        viewBinding.recyclerView.adapter = ConcatAdapter(
            liveStateAdapter,
            imageAdapter,
            adapterBlock,
            footerAdapter
        )

        // onClick reads this tag back and sends it as the eventTag of the basket event.
        viewBinding.addToBasket.addToBasketBtnAddToBasket.tag = "LiveAuctions_StickyBtn"
        viewBinding.addToBasket.addToBasketBtnAddToBasket.setOnClickListener(this)

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again when a new view is created.
        auctionViewModel.currentAuctionData.observe(viewLifecycleOwner, SwitchingObserver(0, LiveAuctionUpdater(this, 0)))
        auctionViewModel.currentAuctionProductDetails.observe(viewLifecycleOwner, SwitchingObserver(2, LiveAuctionUpdater(this, 2)))
        auctionViewModel.selectedCurrentAuctionCheckoutFrequency.observe(viewLifecycleOwner, SwitchingObserver(3, LiveAuctionUpdater(this, 3)))
        auctionViewModel.currentAuctionCheckoutFrequencyType.observe(viewLifecycleOwner, SwitchingObserver(4, LiveAuctionUpdater(this, 4)))
        auctionViewModel.everybodyPaysItemString.observe(viewLifecycleOwner, SwitchingObserver(5, LiveAuctionUpdater(this, 5)))
        auctionViewModel.isEveryonePaysShowing.observe(viewLifecycleOwner, SwitchingObserver(7, LiveAuctionUpdater(this, 7)))
        auctionViewModel.everybodyPaysPriceString.observe(viewLifecycleOwner, SwitchingObserver(6, LiveAuctionUpdater(this, 6)))
        channelsViewModel.layout.observe(viewLifecycleOwner, SwitchingObserver(8, LiveAuctionUpdater(this, 8)))

        // The cache key is read once from the socket signal's current value and is not observed.
        // If there is no signal or no key, an empty key is passed.
        auctionViewModel.getCurrentAuctionData(
            (socketViewModel.auctionDataSignal.value)?.signalRCacheKey ?: ""
        )

    }

    /**
     * Returns without navigating when there is no current auction data or it has no product code.
     * Otherwise it passes the tapped position, all image URLs and the product code to the image
     * zoomer destination.
     */
    override fun bindImages(clickPosition: Int, imageUrls: List<String>, view: ImageView?) {
        val productCodeItem = auctionViewModel.currentAuctionData
            .value?.prodCode ?: return
        val args = Bundle()
        args.putInt("clickPosition", clickPosition)
        args.putStringArray("imageUrls", imageUrls.toTypedArray<String>())
        args.putString("productCode", productCodeItem)
        findNavController().navigate(
            R.id.action_men_auctions_live_to_fragmentImageZoomer,
            args,
            null,
            null
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            //add to basket
            R.id.add_to_basket_btn_add_to_basket -> {
                // A tag that is not a String gives an empty eventTag instead of a cast failure.
                val eventTag = ((v.tag) as? String) ?: ""
                // A tap before both the auction data and its product details have loaded does
                // nothing.
                val selectedAuction = auctionViewModel.currentAuctionData.value ?: return
                val amberProductDetails =
                    auctionViewModel.currentAuctionProductDetails.value ?: return
                // AuctionsViewModel works out the variation id from the selected auction, and the
                // id is sent with the event.
                val selectedVariationId = auctionViewModel.getCurrentAuctionFrequencyTypeId(selectedAuction)

                basketViewModel.addToBasketEvent(
                    AddToBasketEvent(
                        auctionId = selectedAuction.auctionId,
                        productDetailId = amberProductDetails.productDetailId,
                        prodCode = selectedAuction.prodCode ?: "",
                        prodTitle = selectedAuction.getProdTitle(),
                        price = selectedAuction.price,
                        addToBasketEventId = selectedAuction.addToBasketEventId,
                        addToBasketNavigateUrl = selectedAuction.addToBasketNavigateUrl,
                        eventTag = eventTag,
                        variations = selectedAuction.variations,
                        variationId = selectedVariationId
                    )
                )
            }

            //one time purchase
            R.id.add_to_basket_rb_one_time -> {
                this.auctionViewModel.setCurrentAuctionCheckoutFrequencyType(
                    CheckoutFrequencyType.OneTime
                )
            }

            //subscription purchase
            R.id.add_to_basket_rb_subscibe -> {
                this.auctionViewModel.setCurrentAuctionCheckoutFrequencyType(
                    CheckoutFrequencyType.Subscription
                )
                // -1 is passed when no checkout frequency has been selected yet, and -1 is also
                // the auctionId below when no auction is loaded.
                val frequencyId = this.auctionViewModel.selectedCurrentAuctionCheckoutFrequency.value?.frequencyTypeId ?: -1
                val auction = this.auctionViewModel.currentAuctionData.value
                // The new sheet replaces any earlier reference, so onDestroyView dismisses only
                // the latest sheet.
                subscriptionDialog = CheckoutFrequencySheet
                    .newInstance(
                        frequencyId = frequencyId,
                        auctionId = auction?.auctionId ?: -1
                    )
                subscriptionDialog?.show(childFragmentManager, null)
                subscriptionDialog?.listener = subscriptionListener
            }
            else -> {}
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so this listener exists before
     * onStart first registers it.
     */
    private val scrollListener = StickyButtonScrollListener(this)

    private val subscriptionListener = SubscriptionFrequencyListener(0, this)
}

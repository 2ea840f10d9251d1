/*
 * Drives a TV auction overlay. It observes auction, channel and UI-state LiveData from two
 * activity-scoped view models and shows them in the bound views. It also animates price changes, a
 * price-crash icon, app-bar expansion and a flipping QR card. Each currentAuctionData update is
 * compared against lastAuctionData before that field is replaced. Each auction from newAuctionData
 * feeds changeQrAuctionId, which loads a QR bitmap with Picasso and flips the card. The inner
 * adapter lists channels through an AsyncListDiffer and writes a tapped live channel back to the
 * shared view model. A navigation listener, added in onStart and removed in onStop, closes the
 * channel list whenever another destination is shown.
 */
package cx.amber.gemporia.fragments

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.R
import cx.amber.gemporia.core.data.ImageFetcher
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.data.network.cdn.CDN
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.gemporia.data.viewmodels.TvAuctionsViewModel
import cx.amber.gemporia.databinding.FragmentAuctionControls3Binding
import cx.amber.gemporia.databinding.LayoutCellChannelBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class FragmentAuctionControls : Fragment(R.layout.fragment_auction_controls3) {

    /**
     * Binds to requireView(), so it may only be read between onViewCreated and view destruction.
     */
    internal val viewBinding by viewLifecycleLazy { FragmentAuctionControls3Binding.bind(requireView()) }
    /**
     * Both view models are scoped to the host activity, so other fragments of that activity share
     * this state.
     */
    internal val tvAuctionViewModel: TvAuctionsViewModel by activityViewModels()
    internal val viewModel: AuctionsViewModel by activityViewModels()

    private val channelsRvAdapter: ChannelsRecyclerAdapter = ChannelsRecyclerAdapter()

    /**
     * Time the D key went down on the settings button, or null when no D press is being timed.
     */
    var debugKeyDownTime: Long? = null
    /**
     * Any destination other than these controls closes the channel list, so it is not left open
     * behind another screen.
     */
    private val navDestChangeListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        when (destination.id) {
            R.id.fragmentAuctionControls -> {
            }
            else -> {
                tvAuctionViewModel.setIsChannelsOpen(false)
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {
            mainRvChannels.layoutManager = LinearLayoutManager(view.context)
            mainRvChannels.adapter = channelsRvAdapter
            (mainRvChannels.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            mainBtnChannels.setOnClickListener {
                tvAuctionViewModel.toggleChannelListOpen()
            }
            mainFlbtnSettings.setOnClickListener {
                findNavController().navigate(R.id.action_fragmentAuctionControls_to_fragmentPreferences)
            }
            // holding the D key for more than 10 seconds opens the developer settings
            mainFlbtnSettings.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_D) {
                    // Only the first ACTION_DOWN records the time; auto-repeated down events while
                    // the key is held see a non-null field and are ignored.
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && debugKeyDownTime == null) {
                        debugKeyDownTime = System.currentTimeMillis()
                    } else if (keyEvent.action == KeyEvent.ACTION_UP) {
                        debugKeyDownTime?.let {
                            // Example: down at 1000 ms and up at 12500 ms gives diff 11500, which
                            // is over 10000 and opens developer settings; up at 9000 ms only
                            // clears the timer.
                            val diff = System.currentTimeMillis() - it
                            debugKeyDownTime = null
                            if (diff > 10000) {
                                findNavController().navigate(R.id.action_fragmentAuctionControls_to_fragmentDeveloperSettings)
                            }
                        }
                    }
                } else {
                    // Any other key cancels a pending D hold.
                    debugKeyDownTime = null
                }
                // Returning false leaves every key event unconsumed, so normal focus navigation
                // and clicks still work.
                false
            }
            mainFlbtnInfo.setOnClickListener {
                // A missing auction (null data maps to -1) or a non-positive id keeps the details
                // screen closed.
                if ((lastAuctionData?.auctionId ?: -1) > 0) {
                    findNavController().navigate(R.id.action_fragmentAuctionControls_to_fragmentProductDetailsTV2)
                }
            }
            // Adds strike-through to the existing paint flags rather than replacing them.
            mainTvErvPrice.paintFlags = mainTvErvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        viewModel.selectedChannel.observe(viewLifecycleOwner) { channel -> channel ?: return@observe
            viewBinding.apply {
                this.mainTvChannelname.text = channel.channelName
                mainTvPhonenumber.text = channel.phoneNumber
                // The website text depends only on channelId; every id other than 1 gets the same
                // text.
                mainTvWebsite.text = when (channel.channelId) {
                    1 -> "second-channel.example"
                    115 -> "main-channel.example"
                    else -> "main-channel.example"
                }
            }
        }
        // INVISIBLE rather than GONE keeps the QR card's space in the layout.
        tvAuctionViewModel.isQrCodeShowing().observe(viewLifecycleOwner) { show ->
            viewBinding.mainClQrcode.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
        tvAuctionViewModel.isChannelsOpen().observe(viewLifecycleOwner) { open ->
            viewBinding.apply {
                if (open) {
                    mainMlChannels.transitionToEnd()
                    mainRvChannels.isFocusable = true
                    // Cells read the open flag when bound, so they must be rebound after it
                    // changes.
                    updateRecyclerViewCellsFocusableStatus()
                }
                else {
                    mainMlChannels.transitionToStart()
                    mainRvChannels.isFocusable = false
                    updateRecyclerViewCellsFocusableStatus()
                }
            }
        }
        tvAuctionViewModel.isAppBarShowing().observe(viewLifecycleOwner) { shown ->
            if (shown) showAppBar() else hideAppBar()
        }
        viewModel.currentAuctionData.observe(viewLifecycleOwner) { value ->
            viewBinding.mainTvPrice.text = value?.priceString
            // The third argument is true only when the product code matches the previous update;
            // with no previous data the code is compared against "-1".
            viewBinding.mainTvPrice.animatePrice(
                    value?.price?.toFloat() ?: 0f,
                    value?.priceString ?: "",
                    value?.prodCode == (lastAuctionData?.prodCode ?: "-1")
            ) {

            }
            // Fires only for a crash-price item whose price dropped on the same product. Example:
            // previous 50.0, new 45.0, same code, crash flag set, so the icon animates. This has
            // to run before lastAuctionData is overwritten below.
            if (value?.isCrashPrice == true &&
                    (lastAuctionData?.prodCode ?: "a") == value.prodCode &&
                    (lastAuctionData?.price ?: 0.0) > (value?.price ?: 0.0)) {
                animatePriceCrash()
            }
            viewBinding.mainCivProdimg.visibility = if (value?.prodCode.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            // The product code kept in the view's tag skips reloading the image when only the
            // price changed.
            if (viewBinding.mainCivProdimg.tag != value?.prodCode) {
                ImageFetcher.loadImage(ImageFetcher.defaultInstance(view.context.applicationContext),
                        CDN.getProductImageFromProductCode(requireContext(), value?.prodCode ?: "", 300),
                        viewBinding.mainCivProdimg)
                viewBinding.mainCivProdimg.tag = value?.prodCode
            }
            viewBinding.mainTvErvPrice.text = value?.ervPriceString
            // From here on lastAuctionData holds this update, for the next comparison and for the
            // info button.
            lastAuctionData = value
            // Example: splitPayCount 3 with price 20.0 shows the text; count 1, or price 0.0 with
            // any count, hides it.
            viewBinding.mainTvSplitpaystring.visibility = when {
                (value?.splitPayCount ?: 0) <= 1 -> View.GONE
                (value?.price ?: 0.0) <= 0.0 -> View.GONE
                else -> View.VISIBLE
            }
            viewBinding.mainTvSplitpaystring.text = value?.splitPayString
            viewBinding.mainClErv.visibility = if ((value?.shouldShowErvStart == true)) View.VISIBLE else View.GONE
            viewBinding.mainTvProducttitle.text = value?.getProdTitle()
            // A quantity of zero or less, or missing data, leaves the text empty.
            viewBinding.mainTvQty.text = if ((value?.qty ?: 0) > 0) "${value?.qty ?: 0}" else ""
            if ((value?.auctionId ?: -1) <= 0) {
                tvAuctionViewModel.setIsQrCodeShowing(false)
            }
            // The bar opens only for a real auction while the view model's flag is set; otherwise
            // it collapses.
            if ((value?.auctionId ?: 0) > 0 && tvAuctionViewModel.getIsAppBarShowingValue()) {
                showAppBar()
            } else {
                hideAppBar()
            }
        }

        viewModel.newAuctionData.observe(viewLifecycleOwner) { value ->
            value?.let {
                // A null product code is passed as an empty string.
                changeQrAuctionId(it.auctionId, it.prodCode ?: "")
            }
        }

        viewModel.channels.observe(viewLifecycleOwner) { channels ->
            channelsRvAdapter.updateChannels(channels)
            // Refreshes the header with the selected channel's name and phone number from the
            // newly received list, matched by channelId.
            viewModel.selectedChannel.value?.let { channel ->
                for (ch in channels) {
                    if (ch.channelId == channel.channelId) {
                        viewBinding.apply {
                            mainTvChannelname.text = ch.channelName
                            mainTvPhonenumber.text = ch.phoneNumber
                        }
                    }
                }
            }
        }

        viewModel.everybodyPaysPriceString.observe(viewLifecycleOwner) { eventryBackStr ->
            viewBinding.apply {
                mainTvEveryonePaysPrice.text = eventryBackStr
            }
        }
        viewModel.isEveryonePaysShowing.observe(viewLifecycleOwner) { everyonePaysVisible ->
            viewBinding.apply {
                if (everyonePaysVisible) {
                    mainMlPrices.transitionToEnd()
                } else {
                    mainMlPrices.transitionToStart()
                }
            }
        }
        // The bias is taken from the view model's current value rather than the emitted position.
        // Channel 115 always pins the panel to the right edge (bias 1f).
        tvAuctionViewModel.getAuctionControlsPosition().observe(viewLifecycleOwner) { position ->
            activity?.let {
                viewModel.selectedChannel.value?.let { currentChannel ->
                    (viewBinding.mainClData.layoutParams as ConstraintLayout.LayoutParams).apply {
                        horizontalBias = if (currentChannel.channelId == 115) 1f else tvAuctionViewModel.getAuctionControlsPositionValue().toFloat()
                    }.also { viewBinding.mainClData.layoutParams = it }
                }
            }
        }
        // Rebinds any existing cells so their focusability matches the current open state.
        updateRecyclerViewCellsFocusableStatus()
        viewModel.getCurrentAuctionData("")
        viewModel.getChannels("")
        tvAuctionViewModel.setIsAppBarShowing(tvAuctionViewModel.getIsAppBarShowingValue())
    }
    override fun onResume() {
        super.onResume()
        // Runs in the view lifecycle scope, so it is cancelled if the view is destroyed during the
        // 300 ms wait. After the wait, the QR card is refreshed for the current auction.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            delay(300)
            withContext(Dispatchers.Main) {
                viewModel.currentAuctionData.value?.apply {
                    val auctionId = this.auctionId
                    // Nothing happens when the current auction has no product code.
                    viewModel.currentAuctionData.value?.prodCode?.let { prodCode ->
                        changeQrAuctionId(auctionId, prodCode)
                    }
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        findNavController().apply {
            addOnDestinationChangedListener(navDestChangeListener)
        }
        // Puts initial D-pad focus on the info button each time the fragment starts.
        viewBinding.mainFlbtnInfo.requestFocus()
    }
    override fun onStop() {
        super.onStop()
        // Paired with onStart so the listener is not kept while the fragment is stopped.
        findNavController().apply {
            removeOnDestinationChangedListener(navDestChangeListener)
        }
    }

    /**
     * Set and cleared by priceCrashAnimationCallback; a true value stops animatePriceCrash from
     * restarting an animation already in progress.
     */
    var isCrashAnimating = false

    private val priceCrashAnimationCallback = object: Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable) {
            super.onAnimationEnd(drawable)
            // The isAdded check keeps a callback that arrives after the fragment is detached from
            // touching the binding.
            if (isAdded) {
                viewBinding.mainIvPricecrash.visibility = View.INVISIBLE
                isCrashAnimating = false
            }
        }
        override fun onAnimationStart(drawable: Drawable) {
            super.onAnimationStart(drawable)
            if (isAdded) {
                viewBinding.mainIvPricecrash.visibility = View.VISIBLE
                isCrashAnimating = true
            }
        }
    }

    private fun animatePriceCrash() {
        // On API 22 and below the callback is registered through the drawable's own
        // Animatable2Compat interface. Above that, the AnimatedVectorDrawableCompat static helper
        // is used and the icon is made visible at once.
        if (Build.VERSION.SDK_INT <= 22) {
            (viewBinding.mainIvPricecrash.drawable as? Animatable2Compat)?.let {
                it.registerAnimationCallback(priceCrashAnimationCallback)
                if (!isCrashAnimating) it.start()
            }
        } else {
            viewBinding.mainIvPricecrash.visibility = View.VISIBLE
            AnimatedVectorDrawableCompat.registerAnimationCallback(viewBinding.mainIvPricecrash.drawable,
                    priceCrashAnimationCallback)
            if (!isCrashAnimating) (viewBinding.mainIvPricecrash.drawable as Animatable).start()
        }
    }

    /**
     * Previous currentAuctionData value; see the observer in onViewCreated.
     */
    private var lastAuctionData: AmberAuctionData? = null
    private fun updateRecyclerViewCellsFocusableStatus() {
        // Marks every item as changed so onBindViewHolder re-runs bindView, which reapplies each
        // cell's focusable flag.
        viewBinding.mainRvChannels.adapter?.notifyItemRangeChanged(0,
            viewBinding.mainRvChannels.adapter?.itemCount ?: 0)
    }

    private fun showAppBar() {
        // With no current auction data the bar stays as it is.
        viewModel.currentAuctionData.value?.let {
            // The title, website and quantity views appear only after the expand transition ends
            // plus 100 ms, so they do not show inside a half-open bar.
            viewBinding.mainMlAppbar.transitionToEnd {
                viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        viewBinding.mainTvProducttitle.visibility = View.VISIBLE
                        viewBinding.mainTvWebsite.visibility = View.VISIBLE
                        // The quantity and its label are shown only when qty is positive.
                        viewBinding.mainTvQty.visibility = if (it.qty > 0) View.VISIBLE else View.GONE
                        viewBinding.mainTvQtyLbl.visibility = if (it.qty > 0) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
    /**
     * The reverse order of showAppBar: text is hidden at once, then the bar collapses 350 ms
     * later.
     */
    private fun hideAppBar() {
        viewBinding.mainTvProducttitle.visibility = View.GONE
        viewBinding.mainTvWebsite.visibility = View.GONE
        viewBinding.mainTvQty.visibility = View.GONE
        viewBinding.mainTvQtyLbl.visibility = View.GONE
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            delay(350)
            withContext(Dispatchers.Main) {
                viewBinding.mainMlAppbar.transitionToStart()
            }
        }
    }

    fun flipCardIn2() {
        try {
            viewBinding.apply {
                mainClQrcode.visibility = View.VISIBLE
                val scale: Float = resources.displayMetrics.density
                // A camera distance scaled by screen density keeps the Y-axis flip from
                // distorting. Example: density 2.0 gives 16000.
                mainClQrcode.cameraDistance = 8000 * scale
                (AnimatorInflater.loadAnimator(requireContext(), R.animator.flip_in_y) as AnimatorSet).apply {
                    setTarget(mainClQrcode)
                }.apply {
                    start()
                }
            }
        } catch (e: Exception) {
            // Any failure, such as requireContext() on a detached fragment, is only logged.
            Timber.e("flipCardInException: " + e)
        }
    }
    fun flipCardOut2(onEnded: () -> Unit) {
        try {
            viewBinding.apply {
                val scale: Float = resources.displayMetrics.density
                mainClQrcode.cameraDistance = 8000 * scale
                (AnimatorInflater.loadAnimator(requireContext(), R.animator.flip_out_y) as AnimatorSet).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        // onEnded is the hook callers use to swap the QR content once the card has
                        // turned away.
                        override fun onAnimationEnd(animation: Animator) {
                            onEnded()
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    setTarget(mainClQrcode)
                }.apply {
                    start()
                }
            }
        } catch (e: Exception) {
            Timber.e("flipCardOutException: " + e)
        }
    }

    private var currentQrAuctionId = 0
    /**
     * Picasso holds a Target only by a weak reference, so this field keeps the latest one
     * reachable until its bitmap arrives.
     */
    private var qrPicassoTarget: Target? = null
    private fun changeQrAuctionId(auctionId: Int, productCode: String) {
        // The auction id is appended to the short-URL base. Example: id 42 gives that base
        // followed by "42".
        val auctionQrUrl = "${NetworkConfig.getUrl(UrlType.ShortUrlAuctions)}${auctionId}"
        val qrCodeImageUrl = CDN.generateQrCodeUrl(requireContext(), auctionQrUrl, 10, 'L')
        // A missing auction only flips the card out, with nothing shown afterwards.
        if (auctionId <= 0) {
            flipCardOut2 {
            }
        } else {
            qrPicassoTarget = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    if (view == null) return // the controls were left (e.g. for the details) before it came
                    // The first QR after no auction flips straight in. Any later change flips out
                    // first and loads the new bitmap while the card is turned away.
                    if (currentQrAuctionId <= 0 && auctionId > 0) {
                        viewBinding.mainIvQrCode.setImageBitmap(bitmap)
                        viewBinding.mainTvQrProductCode.text = productCode
                        flipCardIn2()
                    } else {
                        flipCardOut2 {
                            if (auctionId > 0) {
                                viewBinding.mainIvQrCode.setImageBitmap(bitmap)
                                viewBinding.mainTvQrProductCode.text = productCode
                                flipCardIn2()
                            }
                        }
                    }
                    // Recorded when the bitmap arrives, not when the load is requested.
                    currentQrAuctionId = auctionId
                }

                override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }
            // The bitmap is scaled to fit inside the card's current measured size.
            Picasso.get().load(qrCodeImageUrl)
                    .resize(viewBinding.mainClQrcode.width, viewBinding.mainClQrcode.height)
                    .centerInside().into(qrPicassoTarget ?: return)
        }
    }

    // MARK - Misc.
    inner class ChannelsRecyclerAdapter : RecyclerView.Adapter<ChannelsRecyclerAdapter.ChannelCellViewHolder>() {

        /**
         * One holder per channel cell; it keeps the last bound channel so the click listener, set
         * once in init, acts on the current item.
         */
        inner class ChannelCellViewHolder(private val v: LayoutCellChannelBinding): RecyclerView.ViewHolder(v.root) {
            private lateinit var channel: AmberLiveChannel
            init {
                v.channelFlClicker.setOnClickListener {
                    // A live channel becomes the selected channel in the shared view model; an
                    // off-air one shows its off-air message as a toast.
                    if (channel.isLive) {
                        viewModel.setSelectedChannel(channel)
                    } else {
                        Toast.makeText(it.context, channel.offAirMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            fun bindView(channel: AmberLiveChannel) {
                this.channel = channel

                // When the open-state LiveData has no value yet, binding stops here and the name
                // and image are left unset.
                v.channelFlClicker.isFocusable = tvAuctionViewModel.isChannelsOpen().value ?: return
                v.channelTvChannelname.text = channel.channelName

                // A live channel with a current product shows that product's image untinted.
                // Otherwise the channel logo, if any, is shown tinted with colorPrimaryOnSurface.
                if (channel.isLive) {
                    if (!channel.curProductCode.isNullOrEmpty()) {
                        ImageFetcher.loadImage(ImageFetcher.defaultInstance(v.root.context.applicationContext),
                            CDN.getProductImageFromProductCode(v.root.context, channel.curProductCode ?: "", 300),
                            v.channelIvProdimage, useDiskCache = false)
                        // Clears a tint that a recycled cell may still carry from a logo binding.
                        v.channelIvProdimage.clearColorFilter()
                    } else {
                        val channelLogo = channel.channelLogoUrl ?: ""
                        if (channelLogo.isNotEmpty()) {
                            ImageFetcher.loadSquareImage(v.root.context.applicationContext, channelLogo, v.channelIvProdimage)
                            v.channelIvProdimage.setColorFilter(ContextCompat.getColor(
                                v.root.context, R.color.colorPrimaryOnSurface
                            ), PorterDuff.Mode.SRC_ATOP)
                        }
                    }
                } else {
                    val channelLogo = channel.channelLogoUrl ?: ""
                    if (channelLogo.isNotEmpty()) {
                        ImageFetcher.loadSquareImage(v.root.context.applicationContext, channelLogo, v.channelIvProdimage)
                        v.channelIvProdimage.setColorFilter(ContextCompat.getColor(
                                v.root.context, R.color.colorPrimaryOnSurface
                        ), PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        }

        /**
         * Channels count as the same item when their channelId matches. A cell rebinds only when
         * live state, name, auction id or price string differ, so changes in any other field are
         * not redrawn.
         */
        private val differ = AsyncListDiffer(this, object: DiffUtil.ItemCallback<AmberLiveChannel>() {
            override fun areItemsTheSame(oldItem: AmberLiveChannel, newItem: AmberLiveChannel): Boolean {
                return (oldItem.channelId == newItem.channelId)
            }
            override fun areContentsTheSame(oldItem: AmberLiveChannel, newItem: AmberLiveChannel): Boolean {
                return  (oldItem.isLive == newItem.isLive &&
                        oldItem.channelName == newItem.channelName &&
                        oldItem.curAuctionId == newItem.curAuctionId &&
                        oldItem.currentPriceString == newItem.currentPriceString)
            }
        })

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelCellViewHolder {
            return ChannelCellViewHolder(LayoutCellChannelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        override fun getItemCount(): Int = differ.currentList.size
        override fun onBindViewHolder(holder: ChannelCellViewHolder, position: Int) {
            holder.bindView(differ.currentList[position])
        }
        fun updateChannels(newChannels: List<AmberLiveChannel>) {
            // Passes copies to the differ so that later changes to the caller's objects cannot
            // alter the list it has already diffed.
            val newList = newChannels.map { it.copy() }
            differ.submitList(newList)
        }
    }
}

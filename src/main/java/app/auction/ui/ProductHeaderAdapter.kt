/*
 * Shows a single header cell for an auction product detail screen, filled from the adapter's
 * mutable fields (auction data, title, price and label strings, basket visibility).
 * onCreateViewHolder inflates the header layout, checks that each required child exists and builds
 * a ProductDetailBinding, throwing if any child is absent. The full bind copies the fields into
 * the views and then stores the bound auction on the holder as currentAuction. The next full bind
 * compares that stored auction with the new one to decide whether to animate the price and play
 * the crash animation. The payload bind updates only the view named by each payload.
 */
package app.auction.ui

import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.viewbinding.ViewBindings
import binding.AddToBasketBinding
import android.widget.RadioButton
import binding.ProductDetailBinding
import cx.amber.auctionslibdata.models.CheckoutFrequencyType
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.gemporia.core.ui.views.PriceDropTextView
import uk.co.gemtv.R
import uk.co.gemtv.appauctions.R as AuctionsR

class ProductHeaderAdapter(
    @JvmField val onPrimaryClickListener: View.OnClickListener?,
    @JvmField val onSecondaryClickListener: View.OnClickListener?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Source for the quantity, split-pay, ERV, crash-price and basket texts; every read uses safe
     * calls, so null data falls back to defaults such as empty text, zero price and a hidden
     * footer.
     */
    @JvmField var auctionData: AmberAuctionData? = null
    var subscribeAndSaveText: String = ""
    @JvmField var productTitle: String = ""
    var priceString: String = ""
    /**
     * Computed on every read from auctionData, so it follows whatever auction is current; null
     * data or a null ervPriceString gives an empty string.
     */
    val ervString: String get() = auctionData?.ervPriceString ?: ""
    var priceLabel: String = ""
    var basketButtonVisible: Boolean = false

    /**
     * Always exactly one row, the header itself.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * With no payloads, super runs the two-argument onBindViewHolder, which does a full bind.
     * Otherwise each payload is matched against AuctionItemField values or a
     * CheckoutFrequencyType, and unknown payloads are ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder = holder as AuctionViewHolder
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }
        payloads.forEach { change ->
            when (change) {
                AuctionItemField.ItemTitle -> AuctionViewHolder.bindTitle(holder)
                AuctionItemField.ItemPriceString -> holder.binding.priceDropText.text = priceString
                AuctionItemField.ItemPriceLabel -> holder.binding.badgeText.text = priceLabel
                // Uses INVISIBLE rather than GONE, so the basket panel keeps its space in the
                // layout while hidden.
                AuctionItemField.IsBasketBtnVisible -> {
                    holder.binding.basketPanel.rootView.visibility =
                        if (basketButtonVisible) View.VISIBLE else View.INVISIBLE
                }
                // Writes the same ERV value that the full bind puts into priceText.
                AuctionItemField.EstRetailValue -> {
                    holder.binding.priceText.text = ervString
                }
                is CheckoutFrequencyType -> {
                    when (change) {
                        CheckoutFrequencyType.Subscription -> {
                            (holder.binding.basketPanel.subscribeRadio as RadioButton).isChecked = true
                        }
                        CheckoutFrequencyType.OneTime -> {
                            (holder.binding.basketPanel.oneTimeRadio as RadioButton).isChecked = true
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AuctionViewHolder
        val binding = vh.binding
        // The split-pay footer shows only when the split count is above 1 and the price is above
        // zero. For example, count 3 with price 30.0 gives VISIBLE, while count 1 or price 0.0
        // gives GONE. Null data maps to 0 and 0.0, which gives GONE.
        binding.footerText.visibility =
            if ((auctionData?.splitPayCount ?: 0) > 1 && ((auctionData?.price ?: 0.0) > 0.0)) View.VISIBLE else View.GONE

        binding.footerText.text = auctionData?.splitPayString
        AuctionViewHolder.bindTitle(vh)

        val qty = auctionData?.qty?.toString() ?: ""
        binding.detailText.text = qty

        // A null quantity maps to -1, so a missing quantity hides both quantity views just as zero
        // does; INVISIBLE keeps their space.
        binding.detailText.visibility = if ((auctionData?.qty ?: -1) > 0) View.VISIBLE else View.INVISIBLE
        binding.extraText.visibility = if ((auctionData?.qty ?: -1) > 0) View.VISIBLE else View.INVISIBLE

        binding.badgeText.text = priceLabel
        binding.priceText.text = auctionData?.ervPriceString ?: ""
        val ervEmpty = (auctionData?.ervPriceString ?: "").isEmpty()
        // With no ERV, the ERV value and its label are hidden and the price-label badge is shown
        // instead. When an ERV exists the badge is hidden, so exactly one of the two appears.
        if (ervEmpty) {
            binding.oldPriceText.isInvisible = true
            binding.priceText.isInvisible = true
            binding.badgeText.isVisible = true
        } else {
            binding.oldPriceText.isInvisible = false
            binding.priceText.isInvisible = false
            binding.badgeText.isInvisible = true
        }

        // A non-empty priceString overrides the auction's price text; only when it is empty is the
        // auction's own price animated.
        if (priceString.isNotEmpty()) {
            binding.priceDropText.text = priceString
        } else {
            // When the holder already shows an auction with the same ID, the footer is hidden
            // here. The lambda passed to animatePrice reapplies the split-pay visibility rule. The
            // third argument tells animatePrice whether this is the same auction.
            if (vh.currentAuction?.auctionId == auctionData?.auctionId) {
                binding.footerText.visibility = View.GONE
            }
            binding.priceDropText.animatePrice(
                (auctionData?.price ?: 0.0).toFloat(),
                auctionData?.priceString ?: "",
                vh.currentAuction?.auctionId == auctionData?.auctionId
            ) {
                vh.binding.footerText.visibility =
                    if ((auctionData?.splitPayCount ?: 0) > 1 && ((auctionData?.price ?: 0.0) > 0.0)) View.VISIBLE else View.GONE
            }
        }
        // The crash animation needs the crash flag, the same product code as the holder's previous
        // auction, and a lower new price, e.g. previous 50.0 and new 40.0. On a first bind
        // currentAuction is null, so the price check compares 0.0 with the new price and fails for
        // any non-negative price.
        if ((auctionData?.isCrashPrice == true) &&
            (vh.currentAuction?.prodCode ?: "a") == (auctionData?.prodCode)
            && (vh.currentAuction?.price ?: 0.0) > (auctionData?.price ?: 0.0)
        ) {
            // Price dropped on the same product: play the crash animation
            val image = binding.image
            // The callback is registered before the start; the animation is started only while
            // vh.imageLoaded is false.
            AnimatedVectorDrawableCompat.registerAnimationCallback(image.drawable, ImageLoadCallback(vh, this))
            if (!vh.imageLoaded) {
                image.visibility = View.VISIBLE
                (image.drawable as Animatable).start()
            }
        }

        with(binding.rootLayout) {
            val msgId = auctionData?.addToBasketEventId
            // Maps addToBasketEventId 1, 2 and 3 to string resources; a null or any other ID
            // leaves the button text empty.
            val basketEventText = when (msgId) {
                1 -> context.resources.getString(R.string.basket_event_1)
                2 -> context.resources.getString(R.string.basket_event_2)
                3 -> context.resources.getString(R.string.basket_event_3)
                else -> ""
            }
            (binding.basketPanel.addToBasketButton as Button).text = basketEventText
        }
        with(binding.basketPanel) {
            this.rootView.y
            (addToBasketButton as Button).y
            // The subscription choice is shown only when the auction's subscription flag is true,
            // and null data hides it. subscribeAndSaveText feeds only the subscribe radio's label.
            subscriptionGroup.visibility = if (auctionData?.subscription == true) View.VISIBLE else View.GONE
            (oneTimeRadio as RadioButton).text = auctionData?.getOneTimePurchaseSpannable(binding.rootLayout.context.resources, false)
            (subscribeRadio as RadioButton).text = auctionData?.getSubscribeAndSaveSpannable(binding.rootLayout.context.resources, false, subscribeAndSaveText)
        }
        binding.frame.y

        // Must stay last: the same-auction and crash checks above read the previous auction from
        // currentAuction. Storing it earlier would make them compare the auction with itself.
        vh.currentAuction = auctionData

    }

    /**
     * The lookups below run in a fixed order, and missingId is updated before each one. The first
     * absent view returns from run@bind and falls through to the throw, which names that ID.
     * Lookups whose result is discarded only check that the view is present.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view = layoutInflater.inflate(AuctionsR.layout.cell_product_details_header, parent, false)

        // Looks up every required child view; missingId holds the last ID looked up
        var missingId = AuctionsR.id.deets_cl_everybody_pays
        run bind@{
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_cl_priceandqty
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_fl_add_to_basket_container
            val frame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_inc_add_to_basket
            val basketView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val basketPanel = AddToBasketBinding.bind(basketView)
            missingId = AuctionsR.id.deets_header_iv_crash
            val image = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_prodtitle
            val titleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_tv_erv
            val priceText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_tv_erv_label
            val oldPriceText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_tv_price
            val priceDropText = ViewBindings.findChildViewById<PriceDropTextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_tv_pricelbl
            val badgeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_tv_qty
            val detailText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_tv_qty_lbl
            val extraText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_header_tv_splitpaystring
            val footerText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            // The inflated root must be a MotionLayout, or this cast throws.
            val rootLayout = view as MotionLayout
            missingId = AuctionsR.id.deets_tv_everybody_pays_label
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.deets_tv_everybody_pays_price
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.guideline11
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.guideline42
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = AuctionsR.id.guideline6
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind

            val binding = ProductDetailBinding(
                rootLayout, frame, basketPanel, image, titleText, priceText, oldPriceText,
                priceDropText, badgeText, detailText, extraText, footerText
            )
            // The return inside the inline run leaves onCreateViewHolder directly, so the throw
            // below is reached only when a lookup failed.
            return AuctionViewHolder(this, binding)
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}

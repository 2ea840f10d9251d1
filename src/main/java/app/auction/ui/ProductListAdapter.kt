/*
 * Shows a list of AmberProduct cards, with an optional loading row after them, and diffs list
 * updates through AmberProduct.diffCallback. Product cards are built by checking each child of the
 * card layout and wrapping them in a ProductCardBinding; the loading row uses LoadingBinding. A
 * full bind fills text, image and click listeners, then resets progress, queued and selected
 * state. Payloads refresh selection, requested-demo state or progress, on top of the full bind
 * that super performs.
 */
package app.auction.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.cart.ImageLoader
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.LoadingBinding
import binding.ProductCardBinding
import cx.amber.auctionslibdata.network.models.AmberProduct
import uk.co.gemtv.R
import java.util.ArrayList
import timber.log.Timber
import uk.co.gemtv.appauctions.R as AuctionsR

class ProductListAdapter: ListAdapter<AmberProduct, RecyclerView.ViewHolder>(AmberProduct.diffCallback()) {
    private val footerViewType = 1
    val emptyList = listOf<Int>()
    var products: List<Int> = emptyList

    var showLoadingFooter = false
    var selectionListener: ProductSelectionListener? = null
    var selectedPosition = -1

    /**
     * The count is the list size plus one while the loading footer is on, e.g. 5 products with the
     * footer on give 6 rows.
     */
    override fun getItemCount() = currentList.size + if (showLoadingFooter) 1 else 0

    /**
     * With the footer on, only the extra last position, equal to currentList.size, is the footer;
     * e.g. with 5 products, position 5 gives 1 and positions 0 to 4 give 0. With it off, the
     * footer type is returned only when currentList is empty.
     */
    override fun getItemViewType(position: Int): Int = if (if (showLoadingFooter) position == currentList.size else currentList.size == 0) footerViewType else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AuctionProductViewHolder) {
            // The position indexes currentList directly; the footer row never reaches this branch
            // because it is bound by a PlaceholderViewHolder.
            holder.product = currentList[position]
            val p = holder.product
            val holder = holder
            holder.binding.subtitleText.text = p.webDescription
            holder.binding.titleText.text = p.currentPriceString
            // Two listeners are built from the same holder and product: the first goes on the
            // whole card, the second on the price text.
            val listener = ItemClickListener(holder.adapter, holder, p)
            val depListener = ItemClickListener(p, holder, holder.adapter, 0)

            if (p.images.any()) {
                val loader = ImageLoader.createLoader(holder.binding.rootView.context.applicationContext)
                // The image URL is a string resource, then "700/", then the product code, with
                // ".jpg" added only when the code has no dot. For example, "ABC123" becomes
                // ".../700/ABC123.jpg", while "ABC123.png" is kept unchanged.
                val url = "${holder.binding.rootView.context.getString(R.string.cdn_images_products)}700/${p.productCode}" +
                        (if (p.productCode.contains(".")) "" else ".jpg")
                ImageLoader.loadImage(
                    loader,
                    url,
                    holder.binding.divider as ImageView,
                    false)
            } else {
                Timber.d("product.images IS empty")
            }
            holder.binding.priceText.setOnClickListener(depListener)
            holder.binding.rootView.setOnClickListener(listener)
            // These resets run on every full bind, so a recycled holder does not keep progress,
            // queued or selection state from an earlier product.
            holder.hideProgress()
            holder.bindQueuedState()
            holder.clearSelected()
        } else if (holder is PlaceholderViewHolder) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        // viewType 0 builds a product card; the footer type and any other type build the loading
        // row.
        when (viewType) {
            0 -> {
                val view = layoutInflater.inflate(AuctionsR.layout.cell_requestdemo, parent, false)

                // Looks up every required child view; missingId holds the last ID looked up
                var missingId = AuctionsR.id.guideline14
                run bind@{
                    ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
                    missingId = AuctionsR.id.guideline48
                    ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
                    missingId = AuctionsR.id.reqdemo_pb_actind
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@bind
                    missingId = AuctionsR.id.reqdemocell_iv_prodimg
                    val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
                    missingId = AuctionsR.id.reqdemocell_tv_price
                    val priceText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                    missingId = AuctionsR.id.reqdemocell_tv_prodtitle
                    val subtitleText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
                    missingId = AuctionsR.id.reqdemocell_tv_requestdemo
                    val requestDemoText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind

                    val binding = ProductCardBinding(
                        view as ConstraintLayout, progressBar, divider, priceText, subtitleText, requestDemoText
                    )
                    return AuctionProductViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
            }
            footerViewType -> {
                val loadingBinding = LoadingBinding.inflate(layoutInflater, parent)
                viewHolder = PlaceholderViewHolder(loadingBinding)
            }
            else -> {
                val loadingBinding = LoadingBinding.inflate(layoutInflater, parent)
                viewHolder = PlaceholderViewHolder(loadingBinding)
            }
        }
        // Each non-card branch assigns viewHolder, and the card branch either returns or throws,
        // so the value is non-null here.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The default super implementation runs the full two-argument bind, so the payload cases
        // below apply after a complete rebind.
        super.onBindViewHolder(holder, position, payloads)

        payloads.forEach { change ->
            when (change) {
                AuctionItemState.IsItemSelected -> {
                    (holder as? AuctionProductViewHolder)?.itemView?.isSelected = position == selectedPosition
                }
                AuctionItemState.HasRequestedDemo -> {
                    (holder as? AuctionProductViewHolder)?.bindQueuedState()
                }
                AuctionItemState.IsRequestingDemo -> {
                    (holder as? AuctionProductViewHolder)?.hideProgress()
                }
            }
        }
    }
    /**
     * The runnable is passed to submitList as its completion callback for this list update.
     */
    fun submitProducts(list: ArrayList<AmberProduct>, runnable: Runnable) {
        submitList(list, runnable)
    }
}

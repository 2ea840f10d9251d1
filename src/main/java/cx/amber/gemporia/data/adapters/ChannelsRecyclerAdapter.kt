/*
 * Shows a list of live channels, each cell with its name and a product image, and reports a tapped
 * channel to the selection delegate. Holders are created once with the delegate and rebound as the
 * list scrolls. Each holder keeps its current channel for its click handler.
 */
package cx.amber.gemporia.data.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cx.amber.gemporia.core.data.ImageFetcher
import cx.amber.gemporia.core.data.network.cdn.CDN
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.databinding.LayoutCellChannelBinding

class ChannelsRecyclerAdapter(
    var channels: List<AmberLiveChannel>,
    private val channelSelectDelegate: ChannelSelectDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * One value is shared by every bound cell; changing it through setChildrenFocusable rebinds
     * all cells, so the new value reaches the visible ones.
     */
    private var isChildrenFocusable = true
    private fun setChildrenFocusable(focusable: Boolean) {
        this.isChildrenFocusable = focusable
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LayoutCellChannelBinding.inflate(inflater, parent, false)
        val delegate = channelSelectDelegate
        return ChannelCellViewHolder(binding, delegate)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    /**
     * The cast holds because onCreateViewHolder only creates ChannelCellViewHolder.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, pos: Int) {
        (vh as ChannelCellViewHolder).bindView(channels[pos], this.isChildrenFocusable)
    }

    class ChannelCellViewHolder (
        private val v: LayoutCellChannelBinding,
        delegate: ChannelSelectDelegate
    ) : RecyclerView.ViewHolder(v.root) {

        private var selectedChannel : AmberLiveChannel? = null

        init {
            // The listener is set once per holder and reads selectedChannel at click time, so it
            // follows rebinding; before the first bind a click does nothing.
            v.channelFlClicker.setOnClickListener {
                selectedChannel?.also { delegate.onChannelSelected(it) }
            }
        }

        fun bindView(channel: AmberLiveChannel, focusable: Boolean) {
            v.channelFlClicker.isFocusable = focusable
            selectedChannel = channel
            with(v) {
                channelTvChannelname.text = channel.channelName
                // A missing curProductCode is passed on as an empty string rather than skipping
                // the image load.
                ImageFetcher.loadImage(
                    ImageFetcher.defaultInstance(v.root.context.applicationContext),
                    CDN.getProductImageFromProductCode(
                        root.context,
                        channel.curProductCode ?: ""
                    ), channelIvProdimage, false
                )
            }
        }
    }


    interface ChannelSelectDelegate {
        fun onChannelSelected(channel: AmberLiveChannel)
    }
}

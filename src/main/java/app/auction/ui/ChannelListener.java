package app.auction.ui;

/**
 * The screen that ChannelAdapter's rows report to (FragmentAuctionsChannels, read back by
 * app.auctions.ui.CellClickListener); it declares nothing.
 */
public interface ChannelListener {
}

/*
 * Implements CellClickDelegate around a channel schedule fragment; TvScheduleAdapter hands it to
 * each TvScheduleViewHolder's click listener.
 */
package cx.amber.gemporia.appauctions;

import auctions.CellClickDelegate;

public final class TvScheduleCellClickDelegate implements CellClickDelegate {

    public final FragmentAuctionsTvSchedule.ChannelTvScheduleFragment fragment;

    public TvScheduleCellClickDelegate(
            final FragmentAuctionsTvSchedule.ChannelTvScheduleFragment fragment
    ) {
        this.fragment = fragment;
    }
}

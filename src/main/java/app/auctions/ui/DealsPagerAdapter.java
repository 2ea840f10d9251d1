package app.auctions.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.diff.ItemDiffCallback;

import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection;
import cx.amber.gemporia.appauctions.FragmentAuctionsMoreDeals;
import cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo;
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;

/**
 * Pager of deal sections. Item count and section lookup both read differ.f, so they stay in step.
 */
public final class DealsPagerAdapter extends FragmentStateAdapter {

    public final FragmentAuctionsMoreDeals deals;
    public final AsyncListDiffer differ = new AsyncListDiffer(this, new ItemDiffCallback(2));

    public DealsPagerAdapter(FragmentAuctionsMoreDeals deals) {
        super(deals.q(), initViewLifecycleOwner(deals).z);
        this.deals = deals;
    }

    @Override
    public final int getItemCount() {
        return this.differ.f.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        AmberLiveChannel channel = (AmberLiveChannel)this.deals.getAuctionsViewModel().liveChannel.d();
        Fragment fragment;
        // Without a live channel, every page is a blank Fragment.
        if (channel != null) {
            // Requestable sections get the request-demo page, which needs the channel. Other
            // sections get the basic list, which needs only its index.
            if (((AmberMoreAuctionSection)this.differ.f.get(position)).isRequestable()) {
                FragmentMoreDealsRequestDemo.Companion.getClass();
                fragment = new FragmentMoreDealsRequestDemo();
                Bundle args = new Bundle();
                args.putParcelable("cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo.ikChannel", channel);
                fragment.f0(args);
            } else {
                MoreDealsFragment.Companion.getClass();
                fragment = new MoreDealsFragment();
                Bundle args = new Bundle();
                args.putInt("cx.amber.gemporia.appauctions.FragmentMoreDealsRecyclerViewBasic.BK_MORE_AUCTION_SECTION_INDEX", position);
                fragment.f0(args);
            }
        } else {
            fragment = new Fragment();
        }
        return fragment;
    }

    private static androidx.fragment.app.k1_2 initViewLifecycleOwner(FragmentAuctionsMoreDeals deals) {
        androidx.fragment.app.k1_2 lifecycleOwner = deals.z();
        lifecycleOwner.b();
        return lifecycleOwner;
    }
}

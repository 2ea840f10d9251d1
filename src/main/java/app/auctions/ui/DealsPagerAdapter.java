/*
 * Pages the more-deals screen by section. The page count is the size of the AsyncListDiffer's
 * current list. Each page fragment is built from the section at that position and the channel
 * currently selected in the auctions view model. Fragments are held by the deals fragment's child
 * fragment manager and follow its view lifecycle. Because getViewLifecycleOwner throws before that
 * view exists, the adapter can only be built after the deals fragment's view is created.
 */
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

public final class DealsPagerAdapter extends FragmentStateAdapter {

    public final FragmentAuctionsMoreDeals deals;
    /**
     * Submitted lists are diffed off the main thread and sent to this adapter as updates;
     * getItemCount and createFragment both read the differ's current list.
     */
    public final AsyncListDiffer differ = new AsyncListDiffer(this, new ItemDiffCallback(2));

    public DealsPagerAdapter(FragmentAuctionsMoreDeals deals) {
        super(deals.getChildFragmentManager(), initViewLifecycleOwner(deals).getLifecycle());
        this.deals = deals;
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final Fragment createFragment(int position) {
        AmberLiveChannel channel = this.deals.getAuctionsViewModel().getSelectedChannel().getValue();
        Fragment fragment;
        // With no selected channel, every page is a plain empty Fragment, so the pages exist but
        // show nothing.
        if (channel != null) {
            // Requestable sections get the request-demo page, which receives the channel; other
            // sections get MoreDealsFragment, which receives only the position index.
            if (((AmberMoreAuctionSection)this.differ.getCurrentList().get(position)).isRequestable()) {
                FragmentMoreDealsRequestDemo.Companion.getClass();
                fragment = new FragmentMoreDealsRequestDemo();
                Bundle args = new Bundle();
                args.putParcelable("cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo.ikChannel", channel);
                fragment.setArguments(args);
            } else {
                MoreDealsFragment.Companion.getClass();
                fragment = new MoreDealsFragment();
                Bundle args = new Bundle();
                // Example: the page at position 3 gets index 3, the same index as its entry in the
                // differ list.
                args.putInt("cx.amber.gemporia.appauctions.FragmentMoreDealsRecyclerViewBasic.BK_MORE_AUCTION_SECTION_INDEX", position);
                fragment.setArguments(args);
            }
        } else {
            fragment = new Fragment();
        }
        return fragment;
    }

    private static androidx.lifecycle.LifecycleOwner initViewLifecycleOwner(FragmentAuctionsMoreDeals deals) {
        androidx.lifecycle.LifecycleOwner lifecycleOwner = deals.getViewLifecycleOwner();
        return lifecycleOwner;
    }
}

/*
 * ViewPager2 adapter with one channel schedule page per live channel. The channel list lives in an
 * AsyncListDiffer, which computes list differences off the main thread and notifies this adapter.
 * Page ids are channel ids, so a page's fragment follows its channel when the list changes.
 */
package cx.amber.gemporia.appauctions;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;

import app.diff.ItemDiffCallback;

import java.util.ArrayList;

public final class LiveChannelPagerAdapter extends FragmentStateAdapter {

    public final AsyncListDiffer differ;

    public LiveChannelPagerAdapter(final Fragment parentFragment) {

        super(parentFragment);

        this.differ = new AsyncListDiffer(this, new ItemDiffCallback(3));

    }

    /**
     * Must agree with getItemId, because FragmentStateAdapter asks whether a saved fragment's id
     * still exists before keeping that fragment. Example: channels 5 and 9 give [5, 9], so
     * containsItem(9) is true and containsItem(7) is false. itemId is boxed to Long, which matches
     * the Long elements.
     */
    @Override
    public final boolean containsItem(long itemId) {

        Iterable list = this.differ.getCurrentList();

        ArrayList channelIds = new ArrayList<>();

        for (final AmberLiveChannel channel : (Iterable<AmberLiveChannel>) list) {
            channelIds.add(Long.valueOf(channel.getChannelId()));
        }

        return channelIds.contains(itemId);

    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final Fragment createFragment(int position) {

        AmberLiveChannel channel = (AmberLiveChannel) this.differ.getCurrentList().get(position);

        // Each page gets a new fragment with its channel passed as a parcelable argument, so the
        // fragment can be recreated from its arguments alone.
        Fragment fragment = new FragmentAuctionsTvSchedule.ChannelTvScheduleFragment();

        Bundle b = new Bundle();
        b.putParcelable(
                "cx.amber.gemporia.appauctions.FragmentAuctionsTvSchedule.FragmentAuctionsTvScheduleChannel.BK_CHANNEL",
                channel
        );

        fragment.setArguments(b);
        return fragment;

    }

    @Override
    public final long getItemId(final int position) {
        return ((AmberLiveChannel) this.differ.getCurrentList().get(position)).getChannelId();
    }

}

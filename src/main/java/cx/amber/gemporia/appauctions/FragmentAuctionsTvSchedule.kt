/*
 * Shows live channels as tabs over a pager, one page per channel, each page listing that channel's
 * TV schedule. The outer fragment reads the channel list from the activity-scoped
 * AuctionsViewModel once, hands a copy to LiveChannelPagerAdapter and titles each tab from the
 * same list. The nested ChannelTvScheduleFragment gets its channel from arguments set by
 * newInstance, observes the shared schedule entries and asks the view model to load them for that
 * channel's id.
 */
package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayoutMediator

import app.auctions.ui.BindingFactory
import app.auctions.ui.ChannelsCallback
import app.auctions.ui.SwitchingObserver
import binding.TabsSimpleBinding
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy

import appstate.ChannelListViewModel

import uk.co.gemtv.appauctions.R

import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel

class FragmentAuctionsTvSchedule : Fragment(R.layout.fragment_auctions_tv_schedule) {
    val viewBinding by viewLifecycleLazy { BindingFactory(8, this).invoke() as TabsSimpleBinding }
    private val auctionsViewModel: AuctionsViewModel by activityViewModels()
    val channelsViewModel: ChannelListViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is a one-time snapshot, empty when the LiveData holds null, so later changes to the
        // channel list do not reach the pager or the tab titles.
        val channels = auctionsViewModel.channels.value ?: ArrayList()
        val channelPagerAdapter = LiveChannelPagerAdapter(this)
        // A copy is submitted, and the tab titles index the same snapshot, so tab position N is
        // named after the channel on page N.
        channelPagerAdapter.differ.submitList(ArrayList(channels))
        viewBinding.viewPager.adapter = channelPagerAdapter
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager) { tab, position ->
            val channelName = channels[position].channelName
            tab.text = channelName
        }.attach()
        channelsViewModel.layout.observe(viewLifecycleOwner, SwitchingObserver(29, ChannelsCallback(2, this)))
    }

    // Shows the schedule of the single channel passed in the arguments.
    class ChannelTvScheduleFragment : Fragment(R.layout.fragment_tvschedule_recycler_view) {
        private val auctionsViewModel: AuctionsViewModel by activityViewModels()
        val viewBinding by viewLifecycleLazy(TvScheduleBindingFactory(this))

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
           viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // With no channel in the arguments, neither the observer nor the fetch is set up, and
            // the list stays empty.
            arguments?.getParcelable<AmberLiveChannel>(kChannel)?.let {
                auctionsViewModel.tvScheduleEntries.observe(viewLifecycleOwner, SwitchingObserver(30, ChannelScheduleUpdater(it, this)))
            }
            // The fetch starts only after the observer is attached, and it is keyed by the
            // channel's channelId.
            arguments?.getParcelable<AmberLiveChannel>(kChannel)?.let { channel ->
                auctionsViewModel.getTvScheduleEntries(channel.channelId)
            }
        }

        companion object {
            /**
             * The bundle key under which newInstance stores the channel and onViewCreated reads it
             * back.
             */
            private const val kChannel =
                "cx.amber.gemporia.appauctions.FragmentAuctionsTvSchedule." +
                        "FragmentAuctionsTvScheduleChannel.BK_CHANNEL"

            /**
             * The only shown way to supply the channel argument that onViewCreated needs.
             */
            fun newInstance(channel: AmberLiveChannel): ChannelTvScheduleFragment {
                val args = Bundle().apply { putParcelable(kChannel, channel) }
                return ChannelTvScheduleFragment().apply { arguments = args }
            }
        }

    }

}

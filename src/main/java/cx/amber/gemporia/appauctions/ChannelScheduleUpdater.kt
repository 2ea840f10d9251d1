/*
 * Puts one channel's TV schedule into the fragment's list by looking up that channel's id in the
 * incoming map and building a fresh adapter.
 */
package cx.amber.gemporia.appauctions

import cx.amber.auctionslibdata.network.models.AmberTvScheduleEntry
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel

class ChannelScheduleUpdater(
    private val channel: AmberLiveChannel,
    private val fragment: FragmentAuctionsTvSchedule.ChannelTvScheduleFragment,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // A missing key leaves the current adapter in place, and an argument that is not a HashMap
        // fails on the cast.
        val entries = (it as HashMap<*, *>)[channel.channelId] as List<*>?
        entries?.let {
            entries ->
            fragment.viewBinding.recyclerView.adapter = TvScheduleAdapter(
                entries.filterIsInstance<AmberTvScheduleEntry>(), TvScheduleCellClickDelegate(fragment)
            )
        }
    }
}

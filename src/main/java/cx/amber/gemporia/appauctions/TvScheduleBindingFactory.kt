/*
 * Wraps the fragment's root view, which must exist and be a RecyclerView, in a RecyclerBinding.
 */
package cx.amber.gemporia.appauctions

import androidx.recyclerview.widget.RecyclerView
import binding.RecyclerBinding

class TvScheduleBindingFactory(
    private val fragment: FragmentAuctionsTvSchedule.ChannelTvScheduleFragment,
) : () -> RecyclerBinding {
    override fun invoke(): RecyclerBinding = RecyclerBinding(fragment.requireView() as RecyclerView)
}

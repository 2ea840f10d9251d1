/*
 * Shows one more-deals section as a list, with a filter toggle that animates between two
 * constraint layouts. Section data flows from the auctions view model's section LiveData through
 * ChannelsCallback, which sets sectionKeyPrefix and pendingSection and submits the adapter's list.
 * While the fragment is started, a timer runs RefreshTimerTask every second. On stop, the timer is
 * cancelled and the first visible list position is saved in the view model's saved state under
 * sectionKeyPrefix. The binding is created lazily per view lifecycle from BindingFactory with kind
 * 10.
 */
package app.auctions.ui

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import binding.ActionBarBinding
import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import java.util.HashMap
import java.util.Timer
import uk.co.gemtv.appauctions.R
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import viewmodels.LiveAuctionsViewModel

class MoreDealsFragment :
      Fragment(R.layout.fragment_moredeals_recyclerview), View.OnClickListener {

   val viewBinding: ActionBarBinding by viewLifecycleLazy {
      BindingFactory(10, this).invoke() as ActionBarBinding
   }

   val auctionsViewModel: AuctionsViewModel by activityViewModels()

   val liveViewModel: LiveAuctionsViewModel by activityViewModels()

   /** The product details that a tapped card opens, and the card's product code. */
   val productDetailsViewModel: ProductDetailsViewModel by activityViewModels()
   var selectedProdCode: String = ""

   val filterActiveSet: ConstraintSet = ConstraintSet()
   val filterInactiveSet: ConstraintSet = ConstraintSet()
   /**
    * Tracks which constraint set was applied last; onClick flips it after each transition.
    */
   var filterActive = false

   @JvmField val adapter = MoreDealsAdapter(this)

   @JvmField var pendingSection: String = ""

   @JvmField var refreshTimer: Timer? = null

   override fun onStart() {
      super.onStart()
      // Cancelling any earlier timer first means at most one refresh schedule is running.
      refreshTimer?.cancel()
      refreshTimer = Timer()
      // The task runs at once and then every 1000 ms on the timer's own background thread, not the
      // main thread.
      refreshTimer!!.scheduleAtFixedRate(
            RefreshTimerTask(
                  this),
            0L,
            1000L
      )
   }

   override fun onStop() {
      refreshTimer?.cancel()
      // Remember the first visible position per channel/section key
      @Suppress("UNCHECKED_CAST")
      val hashMap = auctionsViewModel.savedState.get<HashMap<String, Int>>(
            "moreDealsChannelListScrollPos"
      ) ?: HashMap<String, Int>()

      // A missing or non-linear layout manager stores 0. The key is the prefix set by the last
      // section update, or "" if none has arrived.
      hashMap[sectionKeyPrefix] =
            (viewBinding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                  ?: 0


      // Writing the map back also stores a map that was created just above; an existing map was
      // already changed in place.
      auctionsViewModel.savedState.set("moreDealsChannelListScrollPos",
            hashMap
      )

      super.onStop()
   }


   /**
    * Built by ChannelsCallback from the channel id and section index, and used as the key for
    * saved scroll positions.
    */
   var sectionKeyPrefix: String = ""

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

      super.onViewCreated(view, savedInstanceState)

      // Because filterActive starts false, the first tap applies the set cloned from the
      // filter-active layout resource. The next tap restores the set cloned from the inflated
      // view.
      filterActiveSet.clone(view as ConstraintLayout)
      filterInactiveSet.clone(requireContext(), R.layout.fragment_moredeals_recyclerview_filter_active)

      // With no item animator, list updates are applied without change animations.
      viewBinding.recyclerView.itemAnimator = null
      viewBinding.recyclerView.setAdapter(adapter)

      // Kind 3 falls to ChannelsCallback's else branch, which applies the section list to this
      // fragment.
      val sectionsCallback = ChannelsCallback(3, this)
      auctionsViewModel
            .moreAuctionSections
            .observe(
                  viewLifecycleOwner
            ) { sectionsCallback(it) }

      viewBinding.filterToggle.setOnClickListener(this)

   }

   override fun onClick(v: View) {
      if (v == viewBinding.filterToggle) {
         val newSet = if (filterActive) filterActiveSet else filterInactiveSet
         // A null transition makes TransitionManager use its default transition to animate the
         // constraint change.
         TransitionManager.beginDelayedTransition(viewBinding.contentLayout, /* transition = */ null)
         newSet.applyTo(viewBinding.contentLayout)
         filterActive = !filterActive
      }
   }

   companion object
}

/*
 * Shows the collection as a grid backed by the activity-scoped CardScanRepository. The map,
 * search-filter and search-results fragments also obtain that repository with activityViewModels,
 * so all of them see the same data. onViewCreated logs a screen view, builds the grid layout
 * manager and adds a menu provider for the view lifecycle. It then wires the RecyclerView once and
 * observes collectionItems through an observer adapter. onStart releases the activity's postponed
 * enter transition.
 */
package cx.amber.mycollection2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.ProgressListBinding
import app.mycollection.ui.CollectionCardAdapter
import app.mycollection.ui2.CollectionFragmentRef
import app.mycollection.ui2.CollectionMenuProvider
import app.mycollection.ui2.CollectionObserver
import app.mycollection.ui2.LiveDataObserverAdapter
import app.mycollection.ui2.ViewBindingFactory
import app.cart.CartTracker
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.mycollection2.adapters.layoutmanagers.CustomGridLayoutManager
import timber.log.Timber
import app.session.SessionViewModel
import uk.co.gemtv.mycollection2.R
import app.mycollection.coroutines.CardScanRepository

class FragmentMyCollection : Fragment(R.layout.fragment_my_jewellery2_collection) {

    /**
     * Built on first access; the cast throws ClassCastException if the factory returns any binding
     * other than ProgressListBinding.
     */
    val viewBinding by viewLifecycleLazy { ViewBindingFactory(0, this)() as ProgressListBinding }

    lateinit var gridLayoutManager: CustomGridLayoutManager

    /**
     * This field holds the Lazy, not the model, so callers read viewModel.value; the instance is
     * scoped to the activity and shared with the other collection fragments.
     */
    @JvmField val viewModel = activityViewModels<CardScanRepository>()

    @JvmField val sessionViewModel = activityViewModels<SessionViewModel>()

    // Create the RecyclerView adapter
    val adapter = CollectionCardAdapter(CollectionFragmentRef(0, this))

    override fun onStart() {
        super.onStart()
        try {
            // When the activity is null the call is skipped; a RuntimeException from it is only
            // logged, so onStart still completes.
            activity?.startPostponedEnterTransition()
        } catch (e: RuntimeException) {
            Timber.d("could not startPostponedEnterTransmission")
        }
    }

    /**
     * The grid shows the whole collection, hidden cards as the search filter says.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        CartTracker.firebaseAnalytics?.let {
            val params = Bundle()
            params.putString("screen_name", "MyCollectionFull")
            params.putString("screen_class", null)
            it.logEvent("screen_view", params)
        }

        // Initialize the grid layout
        gridLayoutManager =
            CustomGridLayoutManager(requireContext(), resources.getInteger(R.integer.my_jewllery_collection_column_count))

        //register for menu options in actionbar
        // The provider is removed when the view lifecycle ends.
        requireActivity().addMenuProvider(CollectionMenuProvider(0, this), viewLifecycleOwner)

        // adapter is a fragment field that outlives each view, so this guard installs the layout
        // manager and adapter only on a list that has none yet, even though a new
        // gridLayoutManager is built on every call.
        if (viewBinding.list.adapter == null) {
            viewBinding.list.layoutManager = gridLayoutManager
            viewBinding.list.adapter = adapter
            (viewBinding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Handle collection updates
        viewModel.value.collectionItems.observe(viewLifecycleOwner, LiveDataObserverAdapter(1, CollectionObserver(this, 1)))
    }

}

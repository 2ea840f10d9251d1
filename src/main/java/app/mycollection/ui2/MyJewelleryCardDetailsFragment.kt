/*
 * Details page of the auth card. It logs a screen view, gives both lists vertical linear layouts,
 * and passes active view updates to CardNotesCallback through LiveDataObserverAdapter, both built
 * with kind 1 and this fragment.
 */
package app.mycollection.ui2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cart.CartTracker
import app.mycollection.coroutines.MyCollectionViewModel
import app.mycollection.ui.GemstoneAdapter
import app.mycollection.ui.ItemDetailsAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.binding.TwoListBinding
import uk.co.gemtv.mycollection2.R

class MyJewelleryCardDetailsFragment : Fragment(R.layout.fragment_my_jewellery_card_details) {

    private val viewModel: MyCollectionViewModel by activityViewModels()

    val viewBinding by viewLifecycleLazy {
        // The first access throws ClassCastException if factory kind 1 returns any other binding
        // type.
        ViewBindingFactory(1, this)() as TwoListBinding
    }

    /**
     * Both start null, and nothing in this class assigns them.
     */
    var cardsAdapter: ItemDetailsAdapter? = null
    var detailsAdapter : GemstoneAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Skipped when CartTracker.firebaseAnalytics is null. The screen class is sent as an explicit
        // null.
        CartTracker.firebaseAnalytics?.let {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "CardPageTables")
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, null)
            it.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }

        viewBinding.secondaryList.layoutManager = LinearLayoutManager(requireContext())
        // this list is not present in every layout variant
        viewBinding.primaryList?.layoutManager = LinearLayoutManager(requireContext())

        // The observer is bound to the view lifecycle, so it stops with the view and is added
        // again on each onViewCreated.
        viewModel.activeViewLiveData.observe(viewLifecycleOwner, LiveDataObserverAdapter(1, CardNotesCallback(1, this)))
    }
}

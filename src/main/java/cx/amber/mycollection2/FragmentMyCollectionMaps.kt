package cx.amber.mycollection2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.binding.MapBinding
import app.mycollection.ui2.LiveDataObserverAdapter
import app.mycollection.ui2.MapAnnotationsUpdater
import app.mycollection.ui2.SearchFilterCheckListener
import app.mycollection.ui2.ViewBindingFactory
import app.mycollection.ui2.CardNotesCallback
import uk.co.gemtv.mycollection2.R
import app.mycollection.coroutines.CardScanRepository

class FragmentMyCollectionMaps : Fragment(R.layout.fragment_myjewellery_maps) {

    val viewModel by activityViewModels<CardScanRepository>()

    val viewBinding by viewLifecycleLazy { ViewBindingFactory(6, this)() as MapBinding }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Setting isChecked to a new value fires the listener below, which publishes the filter
        // back only when it changed.
        viewModel.searchFilter.observe(viewLifecycleOwner, LiveDataObserverAdapter(4, CardNotesCallback(4, this)))

        viewBinding.checkBox!!.setOnCheckedChangeListener(SearchFilterCheckListener(3, this))

        // A marker for each origin, with its count; tapping one filters by that origin.
        viewModel.originLatLngs.observe(viewLifecycleOwner, LiveDataObserverAdapter(0, MapAnnotationsUpdater(this)))

        viewBinding.map.getMapboxMap().loadStyleUri("mapbox://styles/example-account/MAPBOX_STYLE_ID") {
        }

    }
}

package cx.amber.mycollection2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.mycollection2.databinding.FragmentMyjewelleryMapsBinding
import app.search.JewellerySearchFilter
import uk.co.gemtv.mycollection2.R
import app.mycollection.coroutines.CardScanRepository

class FragmentMyCollectionMaps : Fragment(R.layout.fragment_myjewellery_maps) {

    val viewModel by activityViewModels<CardScanRepository>()

    val viewBinding by viewLifecycleLazy { FragmentMyjewelleryMapsBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Setting isChecked to a new value fires the listener below, which publishes a copy of the
        // filter back.
        viewModel.searchFilter.observe(viewLifecycleOwner) {
            if (it is JewellerySearchFilter) {
                viewBinding.checkBox.isChecked = it.withinDistance
            }
        }

        // The cast has no null check, so searchFilter must already hold a JewellerySearchFilter.
        viewBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateSearchFilter((viewModel.searchFilter.value as JewellerySearchFilter).copy(withinDistance = isChecked))
        }

        viewBinding.map.getMapboxMap().loadStyleUri("mapbox://styles/example-account/MAPBOX_STYLE_ID") {
        }

    }
}

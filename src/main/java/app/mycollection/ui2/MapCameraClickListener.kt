package app.mycollection.ui2

import android.view.View
import app.search.JewellerySearchFilter
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.flyTo
import androidx.navigation.fragment.findNavController
import cx.amber.mycollection2.FragmentMyCollectionMaps
import uk.co.gemtv.mycollection2.R

/**
 * Click listener that flies the map camera to a location and filters the collection
 * by the origin found at that location.
 *
 */
class MapCameraClickListener(val fragment: FragmentMyCollectionMaps, val lng : Double, val origLat :Double ) : View.OnClickListener {

    /**
     * view clicked so update camera view and filter at the matching origin
     * @param v - the view that was clicked (ignored)
     */
    override fun onClick(v: View) {
        // The camera moves even when no origin matches.
        fragment.viewBinding.map.getMapboxMap().flyTo(
            CameraOptions.Builder()
                .center(Point.fromLngLat(lng, origLat))
                .build()
        )
        fragment.viewModel.originLatLngs.value?.forEach {
            // Exact Double equality. The coordinates must be the very values held in
            // originLatLngs, not recomputed ones.
            if (origLat == it.lat && lng == it.lng) {
                // keep only the origin in the current filter
                (fragment.viewModel.searchFilter.value as JewellerySearchFilter?)?.let { filter ->
                    filter.jewelleryType = null
                    filter.anyGemstone = null
                    filter.leadGemstone = null
                    filter.collection = null
                    filter.metal = null
                    // The other fields are cleared so the origin is the only active criterion.
                    filter.origin = it.origin
                    fragment.viewModel.updateFilter(filter)
                }
                try {
                    // Only the first matching origin applies the filter and navigates.
                    fragment.findNavController().navigate(
                        R.id.action_fragmentMyCollectionMaps_to_fragmentMyCollectionSearchResults,
                        null,
                        null,
                        null
                    )
                } catch (e: IllegalArgumentException) {
                    // Used when navigating by the action id throws IllegalArgumentException. This
                    // goes straight to the results destination instead.
                    fragment.findNavController().navigate(R.id.fragmentMyCollectionSearchResults, null, null, null)
                }
                return
            }
        }
    }
}

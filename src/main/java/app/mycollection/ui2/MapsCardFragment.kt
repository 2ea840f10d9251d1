/*
 * Shows a pager of static map pages for the active auth card and builds the map image URLs. The
 * adapter and page change callback are created once per fragment instance and are reused when the
 * view is recreated. The callback is registered when the view is created and unregistered when it
 * is destroyed. buildMapUrl uses no fragment state.
 */
package app.mycollection.ui2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.mycollection.coroutines.MyCollectionViewModel
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.binding.FabPagerBinding
import uk.co.gemtv.mycollection2.R

class MapsCardFragment : Fragment(R.layout.fragment_my_collection_card_maps) {

    private val viewBinding by viewLifecycleLazy {
        ViewBindingFactory(3, this)() as FabPagerBinding
    }

    private val viewModel: MyCollectionViewModel by activityViewModels()

    val mapPageAdapter = StaticMapAdapter(this@MapsCardFragment)

    val pageChangeCallback = ScreenViewTracker()
    override fun onDestroyView() {
        viewBinding.pager!!.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.pager!!.setAdapter(mapPageAdapter)
        viewBinding.pager!!.setPageTransformer(PageTransformer(1))
        viewBinding.fab.setOnClickListener {  }

        viewModel.activeViewLiveData.observe(viewLifecycleOwner, LiveDataObserverAdapter(3, CardNotesCallback(3, this)))

        viewBinding.pager!!.registerOnPageChangeCallback(pageChangeCallback)
    }

    companion object {

        // Static map image URL centred on the first gemstone origin; optionally highlights the origin country
        fun buildMapUrl (authCard: MyCollectionAuthCard, mapboxStyle: String, drawBoundary: Boolean) : String {
            // Longitude and latitude both come from the first gemstone with a non-empty longitude.
            // If no gemstone has one, coordinate is a lone comma.
            val coordinate = (authCard.gemstones.firstOrNull { it.originLongitude.isNotEmpty() }.let { it?.originLongitude ?: "" }) +
                    "," + (authCard.gemstones.firstOrNull { it.originLongitude.isNotEmpty() }.let { it?.originLatitude ?: "" })
            // Zoom may come from a different gemstone than the coordinate, and it is empty when no
            // gemstone has one.
            val zoom = authCard.gemstones.firstOrNull { it.originZoomLevel.isNotEmpty() }.let { it?.originZoomLevel ?: "" }

            val filter = if (drawBoundary) {
                // The boundary name comes from the first gemstone even if that gemstone has no
                // coordinates. Each %22 is a URL-encoded double quote.
                var name = authCard.gemstones.firstOrNull ()?.origin ?: ""
                "&setfilter=[%22" + "==" + "%22,%22" + "name_en" + "%22,%22" + name + "%22]&layer_id=country-boundaries"
            } else {""}

            // Example: longitude 10.5, latitude 45.2 and zoom 4 give
            // .../static/10.5,45.2,4/{width}x{height}?... The {width} and {height} parts stay
            // literal in the returned string.
            return "https://api.mapbox.com/styles/v1/exampleuser/" + mapboxStyle + "/static/" + coordinate + "," + zoom + "/{width}x{height}?access_token=YOUR_MAPBOX_ACCESS_TOKEN&logo=false&attribution=false" + filter
        }
    }
}

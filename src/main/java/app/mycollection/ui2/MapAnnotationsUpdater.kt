/*
 * Rebuilds the map's view annotations from a list of OriginLatLng entries. Existing annotations
 * are removed, then each distinct entry gets a marker at its coordinates. Each marker is labelled
 * with how many entries share its origin, and a tap passes those coordinates to
 * MapCameraClickListener.
 */
package app.mycollection.ui2

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mapbox.geojson.Point
import com.mapbox.maps.ViewAnnotationOptions
import cx.amber.mycollection2.FragmentMyCollectionMaps
import app.search.OriginLatLng
import uk.co.gemtv.mycollection2.R

class MapAnnotationsUpdater(
    private val maps: FragmentMyCollectionMaps,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val annotations = value as List<OriginLatLng>
        val manager = maps.viewBinding.map.viewAnnotationManager
        // Clearing first makes every emission replace the markers instead of stacking on earlier
        // ones.
        manager.removeAllViewAnnotations()
        annotations.distinct().map { Triple(it.origin, it.lat, it.lng) }.forEach { it ->
            // Each marker shows how many entries share its origin.
            val grouped = annotations.filter { a -> a.origin == it.first }
            val count = grouped.size
            if (count > 0) {
                // fromLngLat takes longitude first, so third (lng) comes before second (lat) from
                // the Triple built above.
                val options = ViewAnnotationOptions.Builder()
                    .geometry(Point.fromLngLat(it.third, it.second))
                    .build()
                val view = manager.addViewAnnotation(R.layout.map_primary_annotation, options)
                val countText = ViewBindings.findChildViewById<TextView>(view, R.id.annotation_tv_count)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.annotation_tv_count)}")
                ViewBindings.findChildViewById<ImageView>(view, R.id.imageView2)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView2)}")
                val root = view as ConstraintLayout
                // Two-character cap: a count of 12 shows "9+", and a count of 3 shows "3".
                countText.text = if (count > 9) "9+" else count.toString()
                root.setOnClickListener(MapCameraClickListener(maps, it.third, it.second))
            }
        }
    }
}

/*
 * Pairs an origin name with map coordinates and a zoom level.
 */
package cx.amber.gemporia.core.data.room.mycollection.models

data class OriginLatLng (
    val origin: String,
    val lat: Double,
    val lng: Double,
    val zoom: Double
)

/*
 * Stand-in for the Mapbox camera animation plugin (the Mapbox Maps SDK is not served here): flyTo moves
 * the camera at once.
 */
@file:JvmName("CameraAnimationsUtils")

package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap

fun MapboxMap.flyTo(cameraOptions: CameraOptions) {
    setCamera(cameraOptions)
}

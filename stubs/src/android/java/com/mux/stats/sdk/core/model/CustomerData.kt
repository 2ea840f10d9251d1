/*
 * Stand-in for Mux Data's customer metadata (the Mux Data SDK is not served here): the player, view,
 * viewer and video details that a monitored view carries.
 */
package com.mux.stats.sdk.core.model

class CustomerData {
    var customerPlayerData: CustomerPlayerData? = null
    var customerViewData: CustomerViewData? = null
    var customerViewerData: CustomerViewerData? = null
    var customerVideoData: CustomerVideoData? = null
}

class CustomerPlayerData {
    var playerName: String? = null
}

class CustomerViewData {
    var viewSessionId: String? = null
}

class CustomerViewerData {
    var muxViewerOsFamily: String? = null
    var muxViewerOsVersion: String? = null
    var muxViewerDeviceManufacturer: String? = null
    var muxViewerDeviceModel: String? = null
    var muxViewerDeviceName: String? = null
    var muxViewerDeviceCategory: String? = null
}

class CustomerVideoData {
    var videoTitle: String? = null
    var videoSourceUrl: String? = null
    var videoCdn: String? = null
    var videoId: String? = null
    var videoSeries: String? = null
}

package app.di2

import app.network.ApiFactory
import api.video.CynoZoApi
import api.video.VideoApi

/**
 * Kind 0 builds the CDN controller on retrofitLongTimeout (the CDN base URL); any other value builds the stories controller
 * on getRetrofit().
 */
class ControllerFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ApiFactory.retrofitLongTimeout.create(VideoApi::class.java)
        else -> ApiFactory.retrofit.create(CynoZoApi::class.java)
    }

    companion object {
        val cdnControllerFactory = ControllerFactory(0)
        val storiesControllerFactory = ControllerFactory(1)
    }
}

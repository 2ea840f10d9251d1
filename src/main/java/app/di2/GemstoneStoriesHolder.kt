/*
 * Exposes the stories and CDN API controllers as typed properties; each getter reads its
 * ResettableLazy delegate, built from ApiFactory.lazyControllers and the matching
 * ControllerFactory, and casts the result to the API type.
 */
package app.di2

import api.video.CynoZoApi
import api.video.VideoApi
import app.network.ApiFactory
import cx.amber.gemporia.core.extensions.ResettableLazy

object GemstoneStoriesHolder {
    val cynoZo: CynoZoApi
        get() = (cynoZoDelegate.getValue(this, ::cynoZo)) as CynoZoApi

    val cdn: VideoApi
        get() = cdnDelegate.getValue(this, ::cdn) as VideoApi

    private val cynoZoDelegate = ResettableLazy(
        ApiFactory.lazyControllers,
        ControllerFactory.storiesControllerFactory,
    )

    private val cdnDelegate = ResettableLazy(
        ApiFactory.lazyControllers,
        ControllerFactory.cdnControllerFactory,
    )

}

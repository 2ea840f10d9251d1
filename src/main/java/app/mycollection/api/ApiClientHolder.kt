package app.mycollection.api

import app.network.ApiFactory
import cx.amber.gemporia.core.extensions.ResettableLazy

/**
 * The My Collection services. Each is created on first use from ApiFactory's Retrofit instances
 * and created again after ApiFactory.init runs (a new environment or security key). The uploads
 * and the story download use the long-timeout instance.
 */
object ApiClientHolder {
    val myCollectionService: MyCollectionService by ResettableLazy(ApiFactory.lazyControllers) {
        ApiFactory.retrofit.create(MyCollectionService::class.java)
    }

    val gemstoneStoryVideoService: GemstoneStoryVideoService by ResettableLazy(ApiFactory.lazyControllers) {
        ApiFactory.retrofitLongTimeout.create(GemstoneStoryVideoService::class.java)
    }

    val videoReviewService: VideoReviewService by ResettableLazy(ApiFactory.lazyControllers) {
        ApiFactory.retrofit.create(VideoReviewService::class.java)
    }
}

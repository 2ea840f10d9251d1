package cx.amber.auctionslibdata.network

import app.network.ApiFactory
import cx.amber.auctionslibdata.network.controllers.AuctionsController
import cx.amber.auctionslibdata.network.controllers.BasketController
import cx.amber.auctionslibdata.network.controllers.ProductSearchController
import cx.amber.auctionslibdata.network.controllers.ProductsController
import cx.amber.auctionslibdata.network.controllers.StudioMessagesController
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.ApiEnvironment
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.extensions.ResettableLazy
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The auction controllers, created from [ApiFactory.retrofit] on first use and created again after
 * [ApiFactory.init] resets its lazy controllers (new environment, currency or security key).
 */
object Api {
    val auctions: AuctionsController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(AuctionsController::class.java) }
    val products: ProductsController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(ProductsController::class.java) }
    /**
     * The search controller names its own absolute host. In the Testing environment its calls go
     * to the base API host instead (the stand-in server on this machine).
     */
    val productSearch: ProductSearchController by ResettableLazy(ApiFactory.lazyControllers) {
        val retrofit = ApiFactory.retrofit
        if (NetworkConfig.userEnv != ApiEnvironment.Testing) {
            retrofit.create(ProductSearchController::class.java)
        } else {
            val base = NetworkConfig.getUrl(UrlType.BaseApi).toHttpUrl()
            retrofit.newBuilder().callFactory { request ->
                retrofit.callFactory().newCall(request.newBuilder()
                    .url(request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build())
            }.build().create(ProductSearchController::class.java)
        }
    }
    val studioMessages: StudioMessagesController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(StudioMessagesController::class.java) }
    val basket: BasketController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(BasketController::class.java) }
}

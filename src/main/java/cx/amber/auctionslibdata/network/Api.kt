package cx.amber.auctionslibdata.network

import app.network.ApiFactory
import cx.amber.auctionslibdata.network.controllers.AuctionsController
import cx.amber.auctionslibdata.network.controllers.BasketController
import cx.amber.auctionslibdata.network.controllers.ProductSearchController
import cx.amber.auctionslibdata.network.controllers.ProductsController
import cx.amber.auctionslibdata.network.controllers.StudioMessagesController
import cx.amber.gemporia.core.extensions.ResettableLazy

/**
 * The auction controllers, created from [ApiFactory.retrofit] on first use and created again after
 * [ApiFactory.init] resets its lazy controllers (new environment, currency or security key).
 */
object Api {
    val auctions: AuctionsController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(AuctionsController::class.java) }
    val products: ProductsController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(ProductsController::class.java) }
    val productSearch: ProductSearchController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(ProductSearchController::class.java) }
    val studioMessages: StudioMessagesController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(StudioMessagesController::class.java) }
    val basket: BasketController by ResettableLazy(ApiFactory.lazyControllers) { ApiFactory.retrofit.create(BasketController::class.java) }
}

/*
 * Declares the two basket endpoints: a POST that adds an item described by a request body, and a
 * GET for the current basket count scoped by language, currency and delivery country. Both wrap
 * their results in Response and ApiResult, so a non-2xx status does not throw.
 */
package cx.amber.auctionslibdata.network.controllers

import cx.amber.auctionslibdata.network.models.AmberApiRequestAddToBasket
import cx.amber.auctionslibdata.network.models.ApiResponseAddToBasket
import cx.amber.auctionslibdata.network.models.ApiResponseBasketCount
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BasketController{
    @POST("Basket/AddToBasketV2")
    suspend fun addToBasket(@Body body: AmberApiRequestAddToBasket): Response<ApiResult<ApiResponseAddToBasket>>

    @GET("Basket/BasketCountV2")
    suspend fun getBasketCount(@Query("languageId") languageId: Int, @Query("currencyId") currencyId: Int, @Query("deliveryCountryId") deliveryCountryId: Int): Response<ApiResult<ApiResponseBasketCount>>
}

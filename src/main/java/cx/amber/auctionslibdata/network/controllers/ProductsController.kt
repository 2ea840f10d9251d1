/*
 * Declares product endpoints for details, availability and demo requests. Each returns Response
 * around ApiResult, so a non-2xx status comes back as a value rather than an exception.
 */
package cx.amber.auctionslibdata.network.controllers

import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.auctionslibdata.network.models.ApiRequetProductDemo
import cx.amber.auctionslibdata.network.models.ApiResponseProductDemo
import cx.amber.auctionslibdata.network.models.DemoRequestForCustomer
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductsController{

    @GET("Products/ProductDetailsV2")
    suspend fun getProductDetails(@Query("languageId") languageId: Int, @Query("productCode") productCode: String, @Query("auctionId") auctionId: Int, @Query("websiteId") websiteId : Int): Response<ApiResult<AmberProductDetails>>

    /**
     * auctionId defaults to 0, so callers that omit it send auctionId=0. Passing null leaves the
     * parameter out of the URL, because Retrofit skips null query values.
     */
    @GET("Products/ProductAvailabilityV4")
    suspend fun getProductAvailability(@Query("websiteId")websiteId: Int, @Query("productDetailId")productDetailId: Int, @Query("languageId")languageId: Int, @Query("currencyId")currencyId: Int, @Query("deliveryCountryId")deliveryCountryId: Int, @Query("auctionId")auctionId: Int? = 0): Response<ApiResult<AmberProductAvailability>>

    @POST("Products/RequestProductDemo")
    suspend fun requestProductDemo(@Body body : ApiRequetProductDemo): Response<ApiResult<ApiResponseProductDemo>>

    /**
     * Though a POST, this call declares no body and sends only channelId as a query parameter.
     */
    @POST("Products/DemoRequestsForCustomer")
    suspend fun demoRequestsForLoggedInCustomer(@Query("channelId") channelId: Int): Response<ApiResult<List<DemoRequestForCustomer>>>
}

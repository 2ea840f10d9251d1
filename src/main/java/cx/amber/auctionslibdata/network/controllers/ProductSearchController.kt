/*
 * Declares a single product search call that posts a RequestBody built by the caller, so the
 * caller sets the payload bytes and content type instead of the Retrofit converter.
 */
package cx.amber.auctionslibdata.network.controllers

import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch
import cx.amber.gemporia.core.data.network.models.ApiResult
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ProductSearchController{
    // Absolute URL: bypasses the Retrofit base URL
    @POST("https://search.shop.example/api/ProductSearch/ProductSearchV2")
    suspend fun productSearch(@Body requestBody: RequestBody): Response<ApiResult<ApiResponseProductSearch>>
}

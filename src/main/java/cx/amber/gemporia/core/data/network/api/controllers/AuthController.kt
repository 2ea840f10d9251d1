/*
 * Declares Retrofit auth endpoints. One POSTs a cookie id body and gets one back. The other POSTs
 * logout with a notificationToken query parameter that defaults to empty.
 */
package cx.amber.gemporia.core.data.network.api.controllers

import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.network.models.CustomerCookieId
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthController {
    @POST("Auth/CustomerCookieId")
    suspend fun getCustomerCookieId(@Body cookieId: CustomerCookieId): Response<ApiResult<CustomerCookieId>>

    @POST("Auth/Logout")
    suspend fun logout(@Query("notificationToken") notificationToken: String = ""): Response<ApiResult<Any>>
}

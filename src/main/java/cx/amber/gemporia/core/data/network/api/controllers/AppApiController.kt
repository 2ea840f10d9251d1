/*
 * Declares one Retrofit endpoint that POSTs language, currency and delivery-country ids as a
 * Gson-serialised body to Auth/RegisterDeviceDetails.
 */
package cx.amber.gemporia.core.data.network.api.controllers

import cx.amber.gemporia.core.data.network.models.ApiRequestRegisterDeviceDetails
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AppApiController {
    @POST("Auth/RegisterDeviceDetails")
    suspend fun registerDeviceDetails(@Body body: ApiRequestRegisterDeviceDetails): Response<ApiResult<Any>>
}

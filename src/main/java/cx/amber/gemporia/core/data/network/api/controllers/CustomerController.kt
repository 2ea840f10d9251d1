/*
 * Declares one Retrofit POST that sends website preferences as a body and returns an untyped
 * Response, so callers get no parsed ApiResult wrapper.
 */
package cx.amber.gemporia.core.data.network.api.controllers

import cx.amber.gemporia.core.data.network.models.AmberCustomerWebsitePreference
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerController {
    @POST("Customer/CustomerWebsitePreferences")
    suspend fun updateCustomerWebsitePreferences(@Body body: AmberCustomerWebsitePreference): Response<Any>
}

package app.auth

import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import retrofit2.http.GET

/** The first step of deleting an account: error code 0 when the account has a password to confirm. */
interface CheckoutApi {
    @GET("Customer/DeleteAccountCheck")
    suspend fun fetchCheckout(): Response<ApiResult<Any>>
}

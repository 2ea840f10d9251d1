package app.auth

import cx.amber.auth.data.network.models.ApiRequestLoginViaEmail
import cx.amber.auth.data.network.models.ApiRequestLoginViaSocial
import cx.amber.auth.data.network.models.ApiRequestPasswordCheck
import cx.amber.auth.data.network.models.ApiRequestPasswordReset
import cx.amber.auth.data.network.models.ApiRequestRegisterExistingCustomer
import cx.amber.auth.data.network.models.ApiRequestRegisterNewCustomer
import cx.amber.auth.data.network.models.ApiResponseLogin
import cx.amber.auth.data.network.models.PersonTitle
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Sign-in, registration and account calls of the auth module, named as the account coroutines
 * call them.
 */
interface AuthApi {
    @POST("Auth/LoginViaEmail")
    suspend fun loginViaEmail(@Body body: ApiRequestLoginViaEmail): Response<ApiResult<ApiResponseLogin>>

    /** Facebook access token. */
    @POST("Auth/LoginViaFacebook")
    suspend fun loginViaSocial(@Body body: ApiRequestLoginViaSocial): Response<ApiResult<ApiResponseLogin>>

    /** Google ID token. */
    @POST("Auth/LoginViaGoogle")
    suspend fun linkSocial(@Body body: ApiRequestLoginViaSocial): Response<ApiResult<ApiResponseLogin>>

    @POST("Auth/PasswordReset")
    suspend fun resetPassword(@Body body: ApiRequestPasswordReset): Response<ApiResult<Any>>

    @POST("Customer/RegisterNewCustomer")
    suspend fun registerNewCustomer(@Body body: ApiRequestRegisterNewCustomer): Response<ApiResult<ApiResponseLogin>>

    @POST("Customer/RegisterExistingCustomer")
    suspend fun registerExistingCustomer(@Body body: ApiRequestRegisterExistingCustomer): Response<ApiResult<ApiResponseLogin>>

    /** The person titles of the registration form. */
    @GET("Customer/PersonTitles")
    suspend fun fetchAccount(): Response<ApiResult<List<PersonTitle>>>

    /** Checks an earlier order number against the last four digits of the card it was paid with. */
    @GET("Customer/PreviousOrderCheck")
    suspend fun loadItem(
        @Query("languageId") languageId: Int,
        @Query("orderId") orderId: Long,
        @Query("cardDigits") cardDigits: String
    ): Response<ApiResult<Void?>>

    /** Checks the signed-in customer's password. */
    @POST("Auth/PasswordCheck")
    suspend fun request(@Body body: ApiRequestPasswordCheck): Response<ApiResult<Any>>

    /** Deletes the signed-in customer's account. */
    @POST("Customer/DeleteAccount")
    suspend fun loadBasket(): Response<ApiResult<Any>>
}

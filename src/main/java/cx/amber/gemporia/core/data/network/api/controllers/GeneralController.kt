/*
 * Declares a single Retrofit GET for subscription frequency options, keyed by language, currency
 * and delivery country. It returns them as a list inside ApiResult, which CoreApiRepo passes on
 * unchanged.
 */
package cx.amber.gemporia.core.data.network.api.controllers

import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GeneralController {
    /**
     * The ids go in the query string, for example languageId=1&currencyId=2&deliveryCountryId=3.
     */
    @GET("General/SubscriptionOptions")
    suspend fun getSubscriptionOptions(@Query("languageId") languageId: Int, @Query("currencyId") currencyId: Int, @Query("deliveryCountryId") deliveryCountryId: Int): Response<ApiResult<List<SettingSubscriptionFrequency>>>
}

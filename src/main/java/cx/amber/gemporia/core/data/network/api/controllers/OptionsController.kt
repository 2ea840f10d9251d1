/*
 * Declares two Retrofit GETs on the Options path. One fetches options data for a language culture
 * string. The other fetches minimum app version data for an osVersion number, which CoreApiRepo
 * fills with the SDK level.
 */
package cx.amber.gemporia.core.data.network.api.controllers

import cx.amber.gemporia.core.data.network.models.AmberResponseMinAppVersion
import cx.amber.gemporia.core.data.network.models.AmberResponseOptions
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OptionsController {
    @GET("Options/OptionsData")
    suspend fun getOptionsData(@Query("langCulture") langCulture: String): Response<ApiResult<AmberResponseOptions>>

    @GET("Options/AppOptions")
    suspend fun getAppOptions(@Query("osVersion") osVersion: Int): Response<ApiResult<AmberResponseMinAppVersion>>
}

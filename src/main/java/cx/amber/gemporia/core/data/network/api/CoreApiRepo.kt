/*
 * Wraps calls to the shared ApiControllers endpoints in suspend functions. Each one passes its
 * arguments through, often after packing them into a request model, and returns the raw Retrofit
 * Response without checking status or body. Callers must run these in a coroutine and handle
 * failures themselves, since Retrofit throws on network errors.
 */
package cx.amber.gemporia.core.data.network.api

import android.os.Build
import app.network.ApiControllers
import cx.amber.gemporia.core.data.network.models.AmberCustomerWebsitePreference
import cx.amber.gemporia.core.data.network.models.AmberResponseMinAppVersion
import cx.amber.gemporia.core.data.network.models.AmberResponseOptions
import cx.amber.gemporia.core.data.network.models.ApiRequestRegisterDeviceDetails
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.network.models.CustomerCookieId
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency
import retrofit2.Response

class CoreApiRepo {

    suspend fun registerDeviceDetails(
        languageId: Int,
        currencyId: Int,
        deliveryCountryId: Int): Response<ApiResult<Any>> {

        return ApiControllers.appApiController.registerDeviceDetails(ApiRequestRegisterDeviceDetails(languageId, currencyId, deliveryCountryId))
    }

    suspend fun getOptionsData(
        langCulture: String): Response<ApiResult<AmberResponseOptions>> {

        return ApiControllers.options.getOptionsData(langCulture)
    }

    suspend fun getAppOptions(): Response<ApiResult<AmberResponseMinAppVersion>> {
        // Sends the device's Android SDK level as osVersion, for example 34 on Android 14.
        return ApiControllers.options.getAppOptions(Build.VERSION.SDK_INT)
    }


    suspend fun updateCustomerWebsitePreferences(
        languageId: Int,
        currencyId: Int,
        deliveryCountryId: Int,
        username: String
    ): Response<Any> {
        // The model receives deliveryCountryId before currencyId, the reverse of this method's
        // parameter order.
        return ApiControllers.customer.updateCustomerWebsitePreferences(AmberCustomerWebsitePreference(username, languageId, deliveryCountryId, currencyId))
    }

    suspend fun getCheckoutFrequencyOptions(
        languageId: Int,
        currencyId: Int,
        deliveryCountryId: Int
    ): Response<ApiResult<List<SettingSubscriptionFrequency>>> {
        return ApiControllers.general.getSubscriptionOptions(languageId, currencyId, deliveryCountryId)
    }

    suspend fun getOrUpdateCustomerCookieId(cookieId: String): Response<ApiResult<CustomerCookieId>> {
        // Wraps the given id in a CustomerCookieId body; the reply carries one of the same type.
        return ApiControllers.auth.getCustomerCookieId(CustomerCookieId(cookieId))
    }

    suspend fun logout(customerCookieId: String): Response<ApiResult<Any>> {
        return ApiControllers.auth.logout(customerCookieId)
    }
}

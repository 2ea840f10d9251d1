/*
 * Builds one device-details request from the view model's current language, currency and delivery
 * country ids and sends it; the response is not read.
 */
package checkout

import cx.amber.gemporia.core.data.network.models.ApiRequestRegisterDeviceDetails
import splash.SettingsViewModel

// Register device details with the server
internal suspend fun SettingsViewModel.deviceRegistrar() {
    apiRepository.appApiController.registerDeviceDetails(
        ApiRequestRegisterDeviceDetails(
            languageId = languageId, currencyId = currencyId,
            deliveryCountryId = deliveryCountryId,
        )
    )
}

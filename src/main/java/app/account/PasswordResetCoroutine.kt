package app.account

import android.os.Build
import app.auth.ControllerRegistry
import cx.amber.auth.data.network.models.ApiRequestPasswordReset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class PasswordResetCoroutine(
    private val viewModel: AppViewModel,
    private val email: String
) {
    /**
     * Sends a reset request for the given email with the same language, currency, country and
     * device fields as registration. No cookie id is sent.
     */
    suspend fun run() {
        val repository = viewModel.repository
        val languageId = viewModel.languageId
        val currencyId = viewModel.currencyId
        val deliveryCountryId = viewModel.deliveryCountryId
        val response = ControllerRegistry.getAuth2().resetPassword(
                ApiRequestPasswordReset(
                        languageId, currencyId, deliveryCountryId,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        "Android_" + Build.VERSION.SDK_INT,
                        email))
        withContext(Dispatchers.Main) {
            if (response.a()) {
                // A successful response with a null b leaves loading unchanged.
                response.b?.let {
                    viewModel.loading.value = it
                }
            } else {
                AppLogger.warn("response not successful: " + response.c + "}")
            }
            // This is cleared whether or not the request succeeded.
            viewModel.subscribed.value = false
        }
    }
}

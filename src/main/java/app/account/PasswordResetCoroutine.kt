/*
 * Sends a password-reset request for the given email with the view model's language, currency and
 * delivery country plus device details. Then, on the main dispatcher, it updates loading from the
 * body and clears subscribed.
 */
package app.account

import android.os.Build
import app.auth.ControllerRegistry
import cx.amber.auth.data.network.models.ApiRequestPasswordReset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PasswordResetCoroutine(
    private val viewModel: AppViewModel,
    private val email: String
) {
    suspend fun run() {
        val repository = viewModel.repository
        val languageId = viewModel.languageId
        val currencyId = viewModel.currencyId
        val deliveryCountryId = viewModel.deliveryCountryId
        // The platform string is built from the SDK level, so SDK_INT 33 gives "Android_33".
        val response = ControllerRegistry.auth.resetPassword(
                ApiRequestPasswordReset(
                        languageId, currencyId, deliveryCountryId,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        "Android_" + Build.VERSION.SDK_INT,
                        email))
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                // A successful response with a null body leaves loading unchanged.
                response.body()?.let {
                    viewModel.loading.value = it
                }
            } else {
                // On failure loading keeps its earlier value, and only the error body is logged.
                Timber.w("response not successful: " + response.errorBody() + "}")
            }
            // Runs whether or not the request succeeded.
            viewModel.subscribed.value = false
        }
    }
}

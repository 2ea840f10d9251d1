/*
 * Logs a user in by email. It sends the view model's language and currency, the device maker,
 * model and SDK level, the credentials and the customer cookie to the auth controller. It then
 * publishes the response body and clears the pending flag. Every view-model write happens on the
 * main thread.
 */
package app.account

import android.os.Build
import app.auth.ControllerRegistry
import cx.amber.auth.data.network.models.ApiRequestLoginViaEmail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

class EmailLoginCoroutine(
    private val viewModel: AppViewModel,
    private val email: String,
    private val password: String){

    suspend fun run(){
        val r = try { ControllerRegistry.auth.loginViaEmail(
            ApiRequestLoginViaEmail(
                viewModel.languageId,
                viewModel.currencyId,
                Build.MANUFACTURER,
                Build.MODEL,
                "Android_${Build.VERSION.SDK_INT}",
                email,
                password,
                viewModel.customerCookieId,
            )
        ) } catch (e: Exception) {
            // NonCancellable lets this reset finish even when the failure is the coroutine's own
            // cancellation. Without it, the UI could stay pending. The exception is then rethrown
            // to the caller.
            withContext(NonCancellable + Dispatchers.Main) { viewModel.pending.value = false }
            throw e
        }
        withContext(Dispatchers.Main) {
            // An unsuccessful response is only logged. A successful one with a null body publishes
            // nothing.
            if (r.isSuccessful) {
                r.body()?.let {
                    // Emit the result once, then clear it so observers don't receive it again
                    viewModel.result.value = it
                    viewModel.result.value = null
                }
            } else {
                Timber.d("response not successful: ${r.errorBody()}}")
            }
            // Runs after either branch, so pending clears whenever a response arrived.
            viewModel.pending.value = false
        }
    }
}

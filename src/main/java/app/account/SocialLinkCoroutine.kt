/*
 * Links a social token to the account. It sends the token with the view model's language, currency
 * and delivery country through the auth controller's linkSocial call. It then publishes the
 * response body and clears pending. The flow matches SocialLoginCoroutine except for the endpoint
 * called.
 */
package app.account

import app.auth.ControllerRegistry
import cx.amber.auth.data.network.models.ApiRequestLoginViaSocial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import timber.log.Timber

class SocialLinkCoroutine(
    private val viewModel: AppViewModel,
    private val socialToken: String
){
    suspend fun run(){
        val languageId = viewModel.languageId
        val currencyId = viewModel.currencyId
        val deliveryCountryId = viewModel.deliveryCountryId
        val r = try { ControllerRegistry.auth.linkSocial(
            ApiRequestLoginViaSocial.getInstance(
                languageId,
                currencyId,
                deliveryCountryId,
                socialToken,
            )
        ) } catch (e: Exception) {
            // NonCancellable ensures pending is reset even if cancellation caused the failure. The
            // exception is rethrown afterwards.
            withContext(NonCancellable + Dispatchers.Main) { viewModel.pending.value = false }
            throw e
        }
        withContext(Dispatchers.Main) {
            // A failed response is logged without publishing a result. A null success body is
            // skipped.
            if (r.isSuccessful) {
                r.body()?.let {
                    // Emit the result once, then clear it so observers don't receive it again
                    viewModel.result.value = it
                    viewModel.result.value = null
                }
            } else {
                Timber.d("response not successful: ${r.errorBody()}}")
            }
            // Reached on both branches, so pending ends false once any response is received.
            viewModel.pending.value = false
        }
    }
}

/*
 * Copies a finished API response's body into the view model's result and clears the dirty flag. It
 * switches no dispatcher, so it runs on the caller's thread.
 */
package app.account

import cx.amber.gemporia.core.data.network.models.ApiResult
import timber.log.Timber
import retrofit2.Response

class HandleBooleanResultCoroutine(
    private val response: Response<out ApiResult<*>>,
    private val viewModel: AppViewModel){
    fun run() {
        if (response.isSuccessful) {
            // A successful response with a null body sets result to null.
            viewModel.result.value = response.body()
        } else {
            Timber.d("response not successful: ${response.errorBody()}}")
        }
        viewModel.dirty.value = false
    }
}

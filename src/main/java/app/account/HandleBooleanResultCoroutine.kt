package app.account

import cx.amber.gemporia.core.data.network.models.ApiResult
import logging.AppLogger
import yi.p0_2

class HandleBooleanResultCoroutine(
    private val response: p0_2<ApiResult<*>>,
    private val viewModel: AppViewModel){
    /**
     * This does not switch dispatchers, so the caller's thread does the viewModel writes.
     */
    fun run() {
        if (response.a()) {
            viewModel.result.value = response.b
        } else {
            AppLogger.instance.log("response not successful: ${response.c}}")
        }
        // Cleared in both branches.
        viewModel.dirty.value = false
    }
}

package app.account

import yi.p0_2

class BasketLoadHandler(
    private val viewModel: StateViewModel,
    private val response: p0_2
) {
    /**
     * This writes on the caller's dispatcher and makes no switch to the main thread.
     */
    suspend fun run() {
        viewModel.enabled.value = false
        viewModel.items.value = response.b
    }
}

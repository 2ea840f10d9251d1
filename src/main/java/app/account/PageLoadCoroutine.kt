/*
 * Sends a password-check request built from key through the auth controller, then hands the
 * response to a BasketLoadHandler with owner on the main thread.
 */
package app.account

import app.auth.ControllerRegistry
import cx.amber.auth.data.network.models.ApiRequestPasswordCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageLoadCoroutine(
    private val owner: StateViewModel,
    private val key: String
) {

    suspend fun run() {
        val req = ControllerRegistry.auth.request(ApiRequestPasswordCheck(key))
        withContext(Dispatchers.Main) { //on main thread
            BasketLoadHandler(owner, req).run()
        }
    }

}

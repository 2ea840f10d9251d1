package cx.amber.checkout

import android.app.Application
import app.auth.ControllerRegistry
import app.network.ApiFactory
import app.session.SessionViewModel
import cx.amber.auth.data.network.models.ApiRequestLoginViaEmail
import kotlinx.coroutines.runBlocking

/** The stand-in's customer Alice (stubs/auth.json). */
const val ALICE = 1001

/** Signs Alice in as the app's email login does: the stand-in's session goes into the app's session. */
fun signIn(app: Application) = runBlocking {
    ApiFactory.init(app)
    val login = ControllerRegistry.auth.loginViaEmail(
        ApiRequestLoginViaEmail(23, 1, "test", "test", "Android", "alice@shop.example", "ruby1234", "")
    ).body()!!.data!!
    SessionViewModel(app).login(login.customerId, login.securityKey, login.firstName!!, login.lastName!!, false)
}

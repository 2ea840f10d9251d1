package app.mycollection

import android.app.Application
import app.auth.ControllerRegistry
import app.network.ApiFactory
import app.session.SessionViewModel
import cx.amber.auth.data.network.models.ApiRequestLoginViaEmail
import kotlinx.coroutines.runBlocking

/** The stand-in's customers (stubs/auth.json) with cards in stubs/mycollection.json. */
const val ALICE = "alice@shop.example"
const val DEV = "dev@shop.example"
private val passwords = mapOf(ALICE to "ruby1234", DEV to "opal5678")

/** Signs the customer in as the app's email login does: the stand-in's session goes into the app's session. */
fun signIn(app: Application, email: String = ALICE) = runBlocking {
    ApiFactory.init(app)
    val login = ControllerRegistry.auth.loginViaEmail(
        ApiRequestLoginViaEmail(23, 1, "test", "test", "Android", email, passwords.getValue(email), "")
    ).body()!!.data!!
    SessionViewModel(app).login(login.customerId, login.securityKey, login.firstName!!, login.lastName!!, false)
    ApiFactory.init(app)
}

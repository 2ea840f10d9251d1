package app.auth.ui

import android.os.Bundle
import androidx.activity.viewModels
import app.account.AppViewModel
import app.account.SocialLinkCoroutine
import app.base.ThemedActivity
import app.network.ApiFactory
import app.network.UnauthorisedListener
import app.playservices.PlayServicesRetryListener
import app.session.SessionViewModel
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import uk.co.gemtv.R

/**
 * Login screens share this base, which keeps the sign-in clients, the login dialog and the flags
 * that stop a login from starting twice.
 */
abstract class BaseLoginActivity : ThemedActivity(), UnauthorisedListener, PlayServicesRetryListener {

    lateinit var oneTapClient: w7.d_2
    lateinit var autoSignInClient: v6.c_2
    lateinit var accountPickerClient: v6.c_2
    lateinit var silentSignInClient: v6.c_2

    var loginDialog: LoginDialogFragment? = null
    var finishRequested = false
    var loginRequested = false
    var needsLogin = true

    companion object {
        const val REQUEST_SIGN_IN = 0
    }

    val sessionViewModel: SessionViewModel by viewModels()
    val authViewModel: AppViewModel by viewModels()

    fun checkPlayServices() {
        // Once a login has started, a Play Services check or retry does nothing, so it cannot
        // start a second sign-in flow.
        if (!loginRequested) {
            GoogleApiAvailability
                .getInstance()
                .checkApiAvailability(oneTapClient)
                .addOnSuccessListener(AutoSignInHandler(this, false))
                .addOnFailureListener(LoginFailureListener(this, false))
        }
    }

    fun beginLogin(socialToken: String) {
        if (!loginRequested) {
            // The flag is set before any work, so a repeated token callback is ignored rather than
            // starting a second login.
            loginRequested = true
            loginDialog?.setLoading(true)
            val model = authViewModel
            // Only start a new social login when none is pending
            if (model.pending.d() != true) {
                model.pending.k(true)
                ib.a_2.K(hb.a_2.a(yh.d0_2.b.plus(model.scopeContext)), null, SocialLinkCoroutine(model, socialToken, null), 3)
            }
        }
    }

    fun markFinishRequested() {
        finishRequested = true
    }

    fun showLoginDialog(readyListener: ActivityReadyListener) {
        loginDialog?.m0(false, false)
        loginDialog = LoginDialogFragment()
        loginDialog?.q0(supportFragmentManager, "DialogLogin")
        loginDialog?.dismissListener = readyListener
        loginDialog?.loginListener = dialogCallbacks.value
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        authViewModel.result.e(this, SignInResultHandler(this, 0))
        oneTapClient = w7.d_2(this, v6.f_2())
        val signInRequestSignIn =
            v6.b_2(
                true
            )
        // The same server client id is read and passed to wi.g_2.g once for each of the three
        // clients.
        val signUpClientId = getString(R.string.google_server_client_id)
        wi.g_2.g(signUpClientId)
        val signUpRequest = v6.a_2(
            true,
            signUpClientId,
            null,
            true,
            null,
            null,
            false
        )
        accountPickerClient = v6.c_2(signInRequestSignIn, signUpRequest, null, false, 0)
        val pickerRequest = v6.b_2(false)
        val silentClientId = getString(R.string.google_server_client_id)
        wi.g_2.g(silentClientId)
        val silentRequest = v6.a_2(
            true,
            silentClientId,
            null,
            false,
            null,
            null,
            false
        )
        silentSignInClient = v6.c_2(pickerRequest, silentRequest, null, false, 0)
        val autoRequest = v6.b_2(true)
        val autoClientId = getString(R.string.google_server_client_id)
        wi.g_2.g(autoClientId)
        val autoSignUp = v6.a_2(
            true,
            autoClientId,
            null,
            true,
            null,
            null,
            false
        )
        // Only this client has a fourth argument that depends on the session. It is false after an
        // explicit logout and true otherwise; the other two clients always pass false.
        autoSignInClient = v6.c_2(
            autoRequest,
            autoSignUp,
            null,
            !sessionViewModel.hasExplicitlyLoggedOut,
            0
        )
        // This is worked out once at creation, so a login that finishes later does not change it.
        needsLogin = !sessionViewModel.isLoggedIn
    }

    override fun onRetryPlayServices() {
        checkPlayServices()
    }

    override fun onPause() {
        super.onPause()
        // The listener is registered only while the activity is resumed, so a paused activity gets
        // no unauthorised callbacks.
        ApiFactory.unauthorisedListeners.remove(this)
    }

    override fun onResume() {
        super.onResume()
        // The listener is added before init, so callbacks raised during init already reach this
        // activity.
        ApiFactory.unauthorisedListeners.add(this)
        ApiFactory.init(this)
    }

    override fun onSignedOut() {
        if (!isFinishing) {
            // runOnUiThread lets this run from any thread. Kind 0 is skipped while finishing, but
            // kind 1 is always posted.
            runOnUiThread(LoginErrorRunnable(this, 0))
        }
        runOnUiThread(LoginErrorRunnable(this, 1))
    }

    val dialogCallbacks = lazy {
        SignInHolder(this)
    }

    val signInLauncher = H({ result ->
        if (result.resultCode == RESULT_OK) {
            try {
                val credential = Identity.getSignInClient(this).getSignInCredentialFromIntent(result.data)
                // A successful result with no ID token does nothing and leaves loginRequested
                // unchanged.
                credential.googleIdToken?.let { token ->
                    beginLogin(token)
                }
            } catch (e: ApiException) {
                // A cancel closes the activity. Every other failure is handled as a sign-out.
                if (e.statusCode == CommonStatusCodes.CANCELED) {
                    finish()
                } else {
                    onSignedOut()
                }
            }
        } else {
            onSignedOut()
        }
    }, d.d_2())
    val intentLauncher = H({ }, d.a_2(1))
}

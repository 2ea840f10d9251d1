/*
 * Drives Google One Tap sign-in and passes the resulting Google ID token to a social-link
 * coroutine on the app view model. onCreate must run first: it builds the one-tap client and the
 * three sign-in requests, and it observes the view model's result. checkPlayServices checks Play
 * Services for that client before an auto sign-in handler runs. Results come back through
 * signInLauncher, which calls beginLogin or onUnauthorised. While resumed, the activity is
 * registered as an ApiFactory unauthorised listener.
 */
package app.auth.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.account.AppViewModel
import app.account.SocialLinkCoroutine
import app.base.ThemedActivity
import app.network.ApiFactory
import app.network.UnauthorisedListener
import app.playservices.PlayServicesRetryListener
import app.session.SessionViewModel
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.gemtv.R

abstract class BaseLoginActivity : ThemedActivity(), UnauthorisedListener, PlayServicesRetryListener {

    /**
     * Set only in onCreate; reading this or the requests below earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var oneTapClient: SignInClient
    lateinit var autoSignInClient: BeginSignInRequest
    lateinit var accountPickerClient: BeginSignInRequest
    lateinit var silentSignInClient: BeginSignInRequest

    var loginDialog: LoginDialogFragment? = null
    var finishRequested = false
    /**
     * Once beginLogin sets this, later calls to checkPlayServices and beginLogin return without
     * effect; this class never clears it.
     */
    var loginRequested = false
    /**
     * Reset in onCreate to the opposite of the session's logged-in state.
     */
    var needsLogin = true

    companion object {
        const val REQUEST_SIGN_IN = 0
    }

    val sessionViewModel: SessionViewModel by viewModels()
    val authViewModel: AppViewModel by viewModels()

    /**
     * On success, the availability task is handed to an AutoSignInHandler built with false; on
     * failure, to a LoginFailureListener.
     */
    fun checkPlayServices() {
        if (!loginRequested) {
            GoogleApiAvailability
                .getInstance()
                .checkApiAvailability(oneTapClient)
                .addOnSuccessListener(CallbackObserver(0, AutoSignInHandler(this, false)))
                .addOnFailureListener(LoginFailureListener(this, false))
        }
    }

    /**
     * The dialog shows loading even when no coroutine is started, for example when pending is
     * already true from an earlier link.
     */
    fun beginLogin(socialToken: String) {
        if (!loginRequested) {
            loginRequested = true
            loginDialog?.setLoading(true)
            val model = authViewModel
            // Only start a new social login when none is pending
            if (model.pending.value != true) {
                // Set on the calling thread before launch, so the check above sees it at once and
                // a second link is not started.
                model.pending.value = true
                // The coroutine runs on the IO dispatcher combined with the model's scope, so it
                // is tied to that scope's lifetime.
                CoroutineScope(Dispatchers.IO + model.scope).launch { SocialLinkCoroutine(model, socialToken).run() }
            }
        }
    }

    fun markFinishRequested() {
        finishRequested = true
    }

    fun showLoginDialog(readyListener: ActivityReadyListener?) {
        // Any earlier dialog is dismissed first, so this method leaves at most one tracked login
        // dialog.
        loginDialog?.dismiss()
        loginDialog = LoginDialogFragment()
        loginDialog?.show(supportFragmentManager, "DialogLogin")
        loginDialog?.dismissListener = readyListener
        // The first read of dialogCallbacks creates the SignInHolder; later dialogs reuse the same
        // instance.
        loginDialog?.loginListener = dialogCallbacks.value
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        authViewModel.result.observe(this, CallbackObserver(0, SignInResultHandler(this, 0)))
        oneTapClient = Identity.getSignInClient(this)
        val signInRequestSignIn =
            BeginSignInRequest.PasswordRequestOptions.builder().setSupported(
                true
            ).build()
        // The same server client id is read once for each of the three requests.
        val signUpClientId = getString(R.string.google_server_client_id)
        val signUpRequest = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true)
            .setServerClientId(signUpClientId)
            .setFilterByAuthorizedAccounts(true)
            .build()
        // Account picker: password and Google ID token are both offered, limited to accounts
        // already authorised, with no auto-select.
        accountPickerClient = BeginSignInRequest.builder().setPasswordRequestOptions(signInRequestSignIn)
            .setGoogleIdTokenRequestOptions(signUpRequest).setAutoSelectEnabled(false).build()
        val pickerRequest = BeginSignInRequest.PasswordRequestOptions.builder().setSupported(false).build()
        val silentClientId = getString(R.string.google_server_client_id)
        val silentRequest = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true)
            .setServerClientId(silentClientId)
            .setFilterByAuthorizedAccounts(false)
            .build()
        // Silent request: password sign-in is off and any Google account on the device may be
        // offered, not only authorised ones.
        silentSignInClient = BeginSignInRequest.builder().setPasswordRequestOptions(pickerRequest)
            .setGoogleIdTokenRequestOptions(silentRequest).setAutoSelectEnabled(false).build()
        val autoRequest = BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build()
        val autoClientId = getString(R.string.google_server_client_id)
        val autoSignUp = BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
            .setSupported(true)
            .setServerClientId(autoClientId)
            .setFilterByAuthorizedAccounts(true)
            .build()
        // Only this request has an auto-select flag that depends on the session. It is false after
        // an explicit logout and true otherwise; the other two requests always pass false.
        autoSignInClient = BeginSignInRequest.builder()
            .setPasswordRequestOptions(autoRequest)
            .setGoogleIdTokenRequestOptions(autoSignUp)
            .setAutoSelectEnabled(!sessionViewModel.hasExplicitlyLoggedOut)
            .build()
        needsLogin = !sessionViewModel.isLoggedIn
    }

    override fun onRetryPlayServices() {
        checkPlayServices()
    }

    override fun onPause() {
        super.onPause()
        ApiFactory.unauthorisedListeners.remove(this)
    }

    override fun onResume() {
        super.onResume()
        ApiFactory.unauthorisedListeners.add(this)
        ApiFactory.init(this)
    }

    /**
     * Runnable 0 is posted only while the activity is not finishing; runnable 1 is always posted.
     */
    override fun onUnauthorised() {
        if (!isFinishing) {
            runOnUiThread(LoginErrorRunnable(this, 0))
        }
        runOnUiThread(LoginErrorRunnable(this, 1))
    }

    val dialogCallbacks = lazy {
        SignInHolder(this)
    }

    /**
     * Registered as a property initialiser so it exists before the activity starts. A result of OK
     * with a token calls beginLogin, and OK without a token does nothing. A cancelled ApiException
     * finishes the activity. Any other exception or result code is treated as unauthorised.
     */
    val signInLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            try {
                val credential = Identity.getSignInClient(this).getSignInCredentialFromIntent(result.data)
                credential.googleIdToken?.let { token ->
                    beginLogin(token)
                }
            } catch (e: ApiException) {
                if (e.statusCode == CommonStatusCodes.CANCELED) {
                    finish()
                } else {
                    onUnauthorised()
                }
            }
        } else {
            onUnauthorised()
        }
    }
    val intentLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
}

/*
 * Handles sign-in results for a login activity, with caseIndex choosing the kind. Case 0 takes an
 * API login result and maps error codes to toasts. On success with a positive customer id, it
 * marks the owner logged in, stores the session and greets the user. It then may ask for
 * notification permission, stops the login dialog's loading state and resets loginRequested. Any
 * other case treats the value as a BeginSignInResult and launches its pending intent through the
 * owner's sign-in launcher.
 */
package app.auth.ui

import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cx.amber.auth.data.network.models.ApiResponseLogin
import cx.amber.gemporia.core.data.network.models.ApiResult

import app.network.ApiFactory

import com.google.android.gms.auth.api.identity.BeginSignInResult

import timber.log.Timber

import uk.co.gemtv.auth.R

class SignInResultHandler(val owner: BaseLoginActivity, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                val result = it as ApiResult<ApiResponseLogin>?
                if (result != null) {
                    // Code -10000 gets the same mismatch toast as -100/-101, 0 means success, and
                    // any other code is shown as an error.
                    if (result.errorCode != -10000) {
                        if (result.errorCode != 0) {
                            when (result.errorCode) {
                                -100, -101, -102, -103, -104, -105 -> {
                                    // Codes come in pairs sharing one message: -100/-101 mismatch,
                                    // -102/-103 disabled account, -104/-105 unable to log in now.
                                    // Every other nonzero code shows its number in the toast.
                                    when (result.errorCode) {
                                        -100, -101 -> Toast.makeText(owner, R.string.email_password_does_not_match, 0)
                                        -102, -103 -> Toast.makeText(owner, R.string.your_account_has_been_disabled, 0)
                                        -104, -105 -> Toast.makeText(owner, R.string.youre_not_able_to_login_at_this_time, 0)
                                        else -> null
                                    }?.show()
                                    Unit
                                }

                                else -> {
                                    Toast.makeText(owner, "Unknown error: ${result.errorCode}", Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            val data = result.data
                            if (data != null) {
                                // Destructuring depends on the response's component order: user
                                // name, customer id, group id, first name, last name,
                                // home-delivery flag.
                                val (userName, customerId, groupId, firstName, lastName, homeDeliveryAssociated) = data
                                // A success response with customerId 0 or less logs nobody in, but
                                // ApiFactory.init below still runs.
                                if (customerId > 0) {
                                    owner.needsLogin = false
                                    owner.sessionViewModel.login(customerId, userName, firstName ?: "", lastName ?: "", homeDeliveryAssociated)
                                    // Duration 1 is Toast.LENGTH_LONG. With first name "Ann" and a
                                    // null last name, the text is the prefix, " Ann", then a
                                    // trailing space.
                                    Toast.makeText(owner, owner.resources.getString(R.string.welcome_toast_prefix) + " " + (firstName ?: "") + " " + (lastName ?: ""), 1).show()
                                }

                                ApiFactory.init(owner)
                            }
                        }
                    } else {
                        Toast.makeText(owner, R.string.email_password_does_not_match, 0).show()
                    }

                    // Runs after every non-null result, failures included, so an already logged-in
                    // session can still bring up the prompt. It does so only when
                    // POST_NOTIFICATIONS is not yet granted on API 33 or later.
                    if (owner.sessionViewModel.isLoggedIn && Build.VERSION.SDK_INT >= 33 && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(owner, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        // The rationale check is true after an earlier denial, so a dialog
                        // explains the request first; otherwise the permission is requested
                        // directly.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(owner, "android.permission.POST_NOTIFICATIONS")) {
                            val builder = AlertDialog.Builder(owner).setTitle("Notifications")
                            builder.setMessage("Do you want to keep up to date with the latest offers and news from Brightstone?")
                            builder.setPositiveButton("Enable") { _, _ -> owner.intentLauncher.launch("android.permission.POST_NOTIFICATIONS") }
                            builder.setNegativeButton("No", DismissClickListener(0))
                            builder.create().show()
                        } else {
                            owner.intentLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        }
                    }
                }

                // Runs even for a null result. Loading always stops, but the dialog closes only
                // for code 0 with a positive customer id, the same condition that logs in above.
                val dialogFragment = owner.loginDialog
                if (dialogFragment != null) {
                    dialogFragment.setLoading(false)
                    if (result != null && result.errorCode == 0 && (result.data?.customerId ?: 0) > 0) {
                        dialogFragment.dialog?.dismiss()
                    }
                }

                // Reset on every case-0 outcome, null included.
                owner.loginRequested = false
            }

            else -> launchSignInIntent(it as BeginSignInResult)
        }

    }

    /**
     * Both branches launch the same IntentSenderRequest. Only case 2, the account-picker path from
     * AutoSignInHandler, catches SendIntentException and logs it. In case 1 that exception reaches
     * the caller.
     */
    fun launchSignInIntent(l: BeginSignInResult) {
        if (this.caseIndex != 2) {
            owner.signInLauncher.launch(IntentSenderRequest.Builder(l.pendingIntent.intentSender).build())
        } else {
            try {
                owner.signInLauncher.launch(IntentSenderRequest.Builder(l.pendingIntent.intentSender).build())
            } catch (e: IntentSender.SendIntentException) {
                Timber.d("Couldn't start One Tap UI: " + e.localizedMessage)
            }
        }
    }
}

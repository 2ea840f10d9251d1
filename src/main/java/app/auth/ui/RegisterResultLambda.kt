/*
 * Handles two kinds of values for the register screen in one callback chosen by kind. Kind 0 takes
 * a Boolean loading flag and swaps the spinner and the register button. Any other kind takes a
 * nullable ApiResult from sign-up. A nonzero or missing error code either marks the email field,
 * returns to the previous-order screen or toasts a message. A zero code logs a sign-up analytics
 * event, logs the account in through the fragment's account view model, reinitialises ApiFactory
 * and finishes the activity.
 */
package app.auth.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import cx.amber.auth.FragmentRegisterEmailPassword
import cx.amber.auth.data.network.models.ApiResponseLogin
import cx.amber.gemporia.core.data.network.models.ApiResult
import app.cart.CartTracker
import timber.log.Timber
import app.network.ApiFactory
import uk.co.gemtv.R

class RegisterResultLambda(val fragment: FragmentRegisterEmailPassword, val kind: Int) : (Any?) -> Unit {
    override fun invoke(_x: Any?) {
        when (kind) {
            0 -> {
                // Any payload that is not a Boolean makes this cast throw.
                val b = _x as Boolean
                // INVISIBLE rather than GONE keeps each view's layout space, so the spinner and
                // the button swap in place without moving other views.
                fragment.viewBinding.loadingIndicator.visibility =
                    if (b) View.VISIBLE
                    else View.INVISIBLE
                fragment.viewBinding.buttonRegister.visibility =
                    if (b) View.INVISIBLE
                    else View.VISIBLE
            }
            else -> {
                val x = _x as ApiResult<*>?
                fragment.activity?.run {
                    val errorCode = x?.errorCode
                    // A null result yields a null code, which is not 0, so it takes the error path
                    // and falls through to the generic message ending in ": null".
                    if (errorCode != 0) {
                        // Codes that concern the email field set its error, focus it and return
                        // from invoke (run is inline), so no toast is shown; for example, -205
                        // lands in the -208..-201 range and reports invalid characters.
                        val errorMsg = when (errorCode) {
                            -200 -> fragment.resources.getString(R.string.ip_address_is_banned)
                            in -208..-201 -> {
                                fragment.viewBinding.textInputLayoutEmail.error =
                                    fragment.resources.getString(R.string.email_address_contains_invalid_chars)
                                fragment.viewBinding.textInputLayoutEmail.isErrorEnabled = true
                                fragment.viewBinding.editTextEmail.requestFocus()
                                return
                            }
                            -209 -> {
                                fragment.viewBinding.textInputLayoutEmail.error =
                                    fragment.resources.getString(R.string.email_domain_banned)
                                fragment.viewBinding.textInputLayoutEmail.isErrorEnabled = true
                                fragment.viewBinding.editTextEmail.requestFocus()
                                return
                            }
                            -700,
                            -210,
                            -3062 -> {
                                fragment.viewBinding.textInputLayoutEmail.error =
                                    fragment.resources.getString(R.string.email_address_already_in_use)
                                fragment.viewBinding.textInputLayoutEmail.isErrorEnabled = true
                                fragment.viewBinding.editTextEmail.requestFocus()
                                return
                            }
                            -810 -> {
                                Toast.makeText(
                                    this, fragment.resources.getString(R.string.order_num_and_card_id_dont_match),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Pops the back stack down to fragmentRegisterPreviousOrderDetails
                                // and keeps that entry, since inclusive is false, so the user
                                // lands on that screen again.
                                fragment.findNavController().popBackStack(uk.co.gemtv.auth.R.id.fragmentRegisterPreviousOrderDetails, false)
                                return
                            }
                            else -> fragment.resources.getString(R.string.unknown_error) + ": " +
                                (if (x != null) x.errorCode else null)
                        }
                        // Reached for -200 and for any unlisted code; for example, -999 shows the
                        // unknown-error text followed by ": -999".
                        Toast.makeText(
                            this, errorMsg,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Log the sign-up event
                        if (CartTracker.firebaseAnalytics != null) {
                            // The sign_up event is sent only when CartTracker holds a Firebase
                            // instance; otherwise only a debug line is logged.
                            CartTracker.firebaseAnalytics?.logEvent("sign_up", null)
                        } else {
                            Timber.d("logRegistrationSignUpMethod: fbAnalytics = null")
                        }
                        // A success whose data is null does nothing further: no login and no
                        // finish.
                        val account = x?.data as ApiResponseLogin?
                        account?.let {
                            // Only the first, second, fourth, fifth and sixth components are used;
                            // login takes the second before the first, and missing names become
                            // empty strings.
                            val (token, userId, _, firstName, lastName, isEmailVerified) = it
                            fragment.accountViewModel.apply {
                                login(
                                    userId,
                                    token, firstName ?: "", lastName ?: "",
                                    isEmailVerified
                                )
                            }
                            apply {
                                // ApiFactory is reinitialised with the activity after the login
                                // call and before the activity is finished.
                                ApiFactory.init(this)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }
}

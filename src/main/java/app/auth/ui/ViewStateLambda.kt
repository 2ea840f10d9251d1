/*
 * One callback serves the forgot-password and login fragments, chosen by kind. Kind 0 swaps the
 * forgot-password spinner and reset button from a Boolean, kind 2 handles a login ApiResult, and
 * any other kind acknowledges a forgot-password result with a snackbar. Each branch casts the
 * fragment to the type it needs, so a kind must be paired with the matching fragment.
 */
package app.auth.ui

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.network.ApiFactory
import com.google.android.material.snackbar.Snackbar
import cx.amber.auth.FragmentForgotPassword
import cx.amber.auth.FragmentLogin
import cx.amber.auth.data.network.models.ApiResponseLogin
import cx.amber.gemporia.core.data.network.models.ApiResult
import uk.co.gemtv.auth.R

class ViewStateLambda(val fragment: Fragment, val view: View, val kind: Int) : (Any?) -> Unit {
    override fun invoke(_x: Any?) {
        when (kind) {
            0 -> {
                val b = _x as Boolean
                val binding = (fragment as FragmentForgotPassword).viewBinding
                binding.progressBar.visibility = if (b) View.VISIBLE else View.INVISIBLE
                binding.btnResetPassword.visibility = if (!b) View.VISIBLE else View.INVISIBLE
            }
            2 -> {
                // The login screen's result: the same codes as the login dialog; a login closes
                // the sign-in screens.
                val result = _x as ApiResult<ApiResponseLogin>? ?: return
                val data = result.data
                if (result.errorCode == 0) {
                    // A zero code with null data or a customer id of 0 or below does nothing.
                    if (data != null && data.customerId > 0) {
                        val (securityKey, customerId, _, firstName, lastName, canAccessDevMenu) = data
                        (fragment as FragmentLogin).loginViewModel.login(customerId, securityKey, firstName ?: "", lastName ?: "", canAccessDevMenu)
                        ApiFactory.init(fragment.requireContext())
                        fragment.requireActivity().finish()
                    }
                } else {
                    // Codes map to messages in groups; for example, -103 shows the
                    // disabled-account text, and an unlisted code such as -7 shows "Unknown error:
                    // -7".
                    val message = when (result.errorCode) {
                        -100, -101, -10000 -> fragment.getString(R.string.email_password_does_not_match)
                        -102, -103 -> fragment.getString(R.string.your_account_has_been_disabled)
                        -104, -105 -> fragment.getString(R.string.youre_not_able_to_login_at_this_time)
                        else -> "Unknown error: ${result.errorCode}"
                    }
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val result = _x as ApiResult<*>?
                val x = result
                // Only a non-null result clears the loading value to null and shows the
                // check-inbox snackbar on the given view.
                if (x != null) {
                    (fragment as FragmentForgotPassword).viewModel.loading.value = null
                    Snackbar.make(view, R.string.request_recieved_check_inbox, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }
}

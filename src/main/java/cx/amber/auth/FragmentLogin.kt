/*
 * Checks the email format and then checks that the password is non-empty, and only when both pass
 * does it call login on the activity-shared AppViewModel. A second button navigates to the
 * forgot-password screen through the navigation action. Two AppViewModel streams are observed
 * against the view lifecycle. Keyboard submission from the password field reaches the same checks
 * through EnterKeyListener.
 */
package cx.amber.auth

import app.account.AppViewModel
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import databinding.FragmentLoginBinding
import androidx.navigation.fragment.NavHostFragment
import app.session.SessionViewModel
import app.auth.ui.AuthVisibilityHandler
import app.auth.ui.BindingFactory
import app.auth.ui.CallbackObserver
import app.auth.ui.EnterKeyListener
import app.auth.ui.ViewStateLambda
import uk.co.gemtv.auth.R

class FragmentLogin : Fragment(R.layout.fragment_login), View.OnClickListener {

    val viewBinding: FragmentLoginBinding by viewLifecycleLazy(BindingFactory(5, this))

    /**
     * Activity scope means this is the same AppViewModel instance used by the host activity and
     * the forgot-password screen.
     */
    private val authViewModel: AppViewModel by activityViewModels()

    /**
     * Shared at activity scope but not used in this class's shown methods.
     */
    val loginViewModel: SessionViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(uk.co.gemtv.R.string.login))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.btnLogin.setOnClickListener(this)
        viewBinding.btnForgotPassword.setOnClickListener(this)
        viewBinding.etPassword.setOnEditorActionListener(EnterKeyListener(1, this))
        // Observers bound to viewLifecycleOwner are removed with the view, so re-entering from the
        // back stack does not register them twice.
        authViewModel.result.observe(viewLifecycleOwner, CallbackObserver(11, ViewStateLambda(this, view, 2)))
        authViewModel.pending.observe(viewLifecycleOwner, CallbackObserver(12, AuthVisibilityHandler(1, this)))
    }

    fun attemptLogin() {
        // The keyboard is hidden first, and only when a focused view has a window token and the
        // input method is accepting text.
        activity?.let { activity ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                activity.currentFocus?.windowToken?.let {
                    if (isAcceptingText) hideSoftInputFromWindow(it, 0)
                }
            }
        }
        // Both field errors are cleared before the checks run, so only the current failure is
        // shown.
        viewBinding.let { binding ->
            binding.tilEmail.isErrorEnabled = false
            binding.tilPassword.isErrorEnabled = false
            // Validation stops at the first failing field: with an invalid email such as "a@b",
            // only the email error appears and the password is not checked.
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString()).matches()) {
                val emailInvalid = getString(R.string.please_enter_valid_email_address)
                binding.tilEmail.run {
                    isErrorEnabled = true
                    error = emailInvalid
                }
            } else {
                // Only an empty field fails; a password of spaces such as "   " passes and is sent
                // as typed.
                if (binding.etPassword.text.isNullOrEmpty()) {
                    val passwordBlank = getString(R.string.please_enter_your_passsword)
                    binding.tilPassword.run {
                        isErrorEnabled = true
                        error = passwordBlank
                    }
                } else {
                    // Both values are sent untrimmed, so a valid email with a trailing space
                    // cannot reach this point because the format check above fails first.
                    val email = binding.etEmail.text.toString()
                    val password = binding.etPassword.text.toString()
                    authViewModel.login(email, password)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Read once so that both comparisons use the same binding instance.
        val binding = viewBinding
        if (v == binding.btnLogin) {
            attemptLogin()
        } else if (v == binding.btnForgotPassword) {
            val action = R.id.action_fragmentLogin_to_fragmentForgotPassword
            // This action id must be valid from the current destination; otherwise the
            // NavController throws IllegalArgumentException.
            NavHostFragment.findNavController(this).navigate(action, null, null, null)
        }
    }

}

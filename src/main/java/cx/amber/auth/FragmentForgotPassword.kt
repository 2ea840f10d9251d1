/*
 * Collects an email address, checks its format locally and, only when it matches, asks the
 * activity-shared AppViewModel for a password reset. The reset button (through onClick) and the
 * keyboard action (through EnterKeyListener) both lead to submitEmail. Two view-model streams
 * drive the view back through handlers bound to the view lifecycle.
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
import databinding.FragmentForgotPassword2Binding
import app.auth.ui.AuthVisibilityHandler
import app.auth.ui.BindingFactory
import app.auth.ui.CallbackObserver
import app.auth.ui.EnterKeyListener
import app.auth.ui.ViewStateLambda
import uk.co.gemtv.auth.R

class FragmentForgotPassword : Fragment(R.layout.fragment_forgot_password2), View.OnClickListener {

    val viewBinding: FragmentForgotPassword2Binding by viewLifecycleLazy(BindingFactory(4, this))

    /**
     * Shared at activity scope, so this screen and the host activity see the same AppViewModel
     * instance.
     */
    val viewModel by activityViewModels<AppViewModel>()

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title is restored each time this screen returns to the foreground
        // after another screen changed it.
        activity?.setTitle(getString(uk.co.gemtv.R.string.reset_password))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.btnResetPassword.setOnClickListener(this)
        viewBinding.etEmail.setOnEditorActionListener(EnterKeyListener(0, this))
        viewModel.subscribed.observe(viewLifecycleOwner, CallbackObserver(9, AuthVisibilityHandler(0, this)))
        viewModel.loading.observe(viewLifecycleOwner, CallbackObserver(10, ViewStateLambda(this, view, 1)))
    }

    fun submitEmail() {
        // The keyboard is hidden only when a focused view has a window token and the input method
        // is accepting text; otherwise nothing happens.
        activity?.let { activity ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                activity.currentFocus?.windowToken?.let {
                    if (isAcceptingText) hideSoftInputFromWindow(it, 0)
                }
            }
        }
        var isConfirmed = false
        // Clears any earlier error first, so a corrected address loses its old message.
        viewBinding.tilEmail.run { isErrorEnabled = false }
        val emailAddress = viewBinding.etEmail.text.toString()
        if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            viewBinding.tilEmail.run {
                error = getString(R.string.please_enter_valid_email_address)
                isErrorEnabled = true
            }
        } else {
            isConfirmed = true
        }
        // Reached only after the format check passes; the field is read again, untrimmed.
        if (isConfirmed) { viewModel.passwordReset(viewBinding.etEmail.text.toString()) }
    }

    override fun onClick(v: View) {
        // Clicks from any other view are ignored.
        if (v == viewBinding.btnResetPassword) { submitEmail() }
    }

}

/*
 * Collects an email and password for registration, checks them locally and starts a registration
 * coroutine on the shared AppViewModel. The register button calls submitRegistration, and an
 * editor-action listener is attached to the password field. Observers on the view model's dirty
 * and result values live only as long as the view. The coroutine that runs depends on whether the
 * navigation or refreshing value of the view model holds a registration part.
 */
package cx.amber.auth

import app.account.AppViewModel
import app.account.RegisterExistingCustomerCoroutine
import app.account.RegisterNewCustomerCoroutine
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.auth.databinding.FragmentRegisterEmailPasswordBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.register.model.RegisterPartEmail
import app.register.model.RegisterPartExisting
import app.session.SessionViewModel
import app.auth.ui.BindingFactory
import app.auth.ui.CallbackObserver
import app.auth.ui.RegisterResultLambda
import app.auth.ui.EnterKeyListener
import uk.co.gemtv.R
import uk.co.gemtv.auth.R as AuthR

class FragmentRegisterEmailPassword : Fragment(AuthR.layout.fragment_register_email_password) {

    /**
     * The binding is created lazily and tied to the view lifecycle, so it must only be read while
     * the view exists.
     */
    val viewBinding: FragmentRegisterEmailPasswordBinding by viewLifecycleLazy(BindingFactory(6, this))
    private val authViewModel: AppViewModel by activityViewModels()
    val accountViewModel: SessionViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        activity?.title = resources.getString(R.string.register)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        authViewModel.dirty.observe(viewLifecycleOwner, CallbackObserver(16, RegisterResultLambda(this, 0)))
        authViewModel.result.observe(viewLifecycleOwner, CallbackObserver(17, RegisterResultLambda(this, 1)))

        viewBinding.buttonRegister.setOnClickListener {
            submitRegistration()
        }

        viewBinding.editTextPassword.setOnEditorActionListener(EnterKeyListener(2, this))
    }

    fun submitRegistration() {
        activity?.apply {
            // The keyboard is hidden only when a focused view has a window token and the input
            // method is currently accepting text.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val v = currentFocus
            if (v != null) {
                val binder = v.windowToken
                if (binder != null && imm.isAcceptingText) {
                    imm.hideSoftInputFromWindow(binder, 0)
                }
            }
        }

        // Reset errors.
        viewBinding.textInputLayoutEmail.isErrorEnabled = false
        // Both errors are cleared first, so an error from a previous attempt doesn't stay visible
        // after the input is corrected.
        viewBinding.textInputLayoutPassword.isErrorEnabled = false

        val emailText = viewBinding.editTextEmail.text.toString()
        val passwordText = viewBinding.editTextPassword.text.toString()

        // Because the checks are chained with else-if, at most one error shows at a time. For
        // example, a bad email together with a three-character password reports only the email
        // error.
        var cancel = false
        if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            // Check for a valid email address.
            viewBinding.textInputLayoutEmail.error = resources.getString(AuthR.string.please_enter_valid_email_address)
            viewBinding.textInputLayoutEmail.isErrorEnabled = true
            cancel = true
        } else if (passwordText.length < 6) {
            // Check for a valid password.
            viewBinding.textInputLayoutPassword.error = resources.getString(R.string.password_must_be_6_chars)
            viewBinding.textInputLayoutPassword.isErrorEnabled = true
            cancel = true
        }

        if (!cancel) {
            // register
            val emailPart = RegisterPartEmail(
                viewBinding.editTextEmail.text.toString(),
                viewBinding.editTextPassword.text.toString(),
            )

            val viewModel = authViewModel
            // A non-null navigation value starts a new-customer registration. Otherwise the
            // refreshing value, treated as a RegisterPartExisting, starts an existing-customer
            // one. If both values are null, nothing happens.
            authViewModel.navigation.value?.also { part ->
                if (viewModel.dirty.value != true) {
                    // dirty is set to true before the launch, so further taps are ignored while a
                    // request is pending. The coroutine runs on the main dispatcher combined with
                    // the view model's scope.
                    viewModel.dirty.value = true
                    CoroutineScope(Dispatchers.Main + viewModel.scope).launch {
                        RegisterNewCustomerCoroutine(viewModel, part, emailPart).run()
                    }
                }
            } ?: authViewModel.refreshing.value?.also { part ->
                if (viewModel.dirty.value != true) {
                    viewModel.dirty.value = true
                    CoroutineScope(Dispatchers.Main + viewModel.scope).launch {
                        RegisterExistingCustomerCoroutine(viewModel, part as RegisterPartExisting, emailPart).run()
                    }
                }
            }
        }
    }

}

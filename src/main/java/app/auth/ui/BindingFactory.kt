package app.auth.ui

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import databinding.DeleteAccountBinding
import databinding.ForgotPasswordBinding
import databinding.LoginBinding2
import databinding.EmailPasswordBinding
import databinding.FragmentRegisterNewNamesBinding
import databinding.FragmentRegisterPreviousOrderDetailsBinding

import cx.amber.auth.FragmentDeleteAccountStart
import cx.amber.auth.FragmentForgotPassword
import cx.amber.auth.FragmentLogin
import cx.amber.auth.FragmentRegisterEmailPassword
import cx.amber.auth.FragmentRegisterNewNames
import cx.amber.auth.FragmentRegisterPreviousOrderDetails

import views.ViewLookup

import uk.co.gemtv.auth.R

/**
 * Lazy value producers; [caseIndex] selects which one runs against [source].
 */
class BindingFactory(val caseIndex: Int, val source: Any) : () -> Any {
    /**
     * Each call runs only the branch chosen by caseIndex. Any index outside 0 to 7 falls to the
     * else branch, so source must match the type that branch casts to, or a ClassCastException is
     * thrown.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            // Case 0 needs source to be a BaseLoginActivity; the holder is built again on every
            // call.
            0 -> SignInHolder(source as BaseLoginActivity)
            // Case 1 calls the stored function each time. A null result fails the cast to
            // ViewModelStoreOwner.
            1 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            // Reading value starts the Lazy on first use; later calls reuse the same owner and
            // return its store.
            2 -> ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            3 -> {
                // requireView throws IllegalStateException when the fragment's view has not been
                // created yet or has been destroyed, so this only works between onCreateView and
                // onDestroyView.
                val v = (source as FragmentDeleteAccountStart).requireView()
                // Each lookup throws a NullPointerException whose message ends in the full
                // resource name (package:id/entry), so a layout missing this ID fails right away
                // with the ID named.
                val deleteButton = ViewLookup.findChildViewById(v, R.id.del_account_btn_delete) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_btn_delete))
                val submitPasswordButton = ViewLookup.findChildViewById(v, R.id.del_account_btn_submit_pass) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_btn_submit_pass))
                val passwordLayout = ViewLookup.findChildViewById(v, R.id.del_account_cl_password) as ConstraintLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_cl_password))
                val confirmBox = ViewLookup.findChildViewById(v, R.id.del_account_et_confirm_box) as EditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_et_confirm_box))
                val passwordInput = ViewLookup.findChildViewById(v, R.id.del_account_et_password) as EditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_et_password))
                val reasonsInput = ViewLookup.findChildViewById(v, R.id.del_account_et_reasons) as EditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_et_reasons))
                val passwordProgress = ViewLookup.findChildViewById(v, R.id.del_account_pb_password) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_pb_password))
                val progressBar = ViewLookup.findChildViewById(v, R.id.del_account_pb_progress) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_pb_progress))
                // These views are not kept by the binding but must still be present
                ViewLookup.findChildViewById(v, R.id.del_account_tv_enter_your_password) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_tv_enter_your_password))
                // The results are dropped; a missing view still throws here.
                ViewLookup.findChildViewById(v, R.id.textView2) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.textView2))
                ViewLookup.findChildViewById(v, R.id.textView4) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.textView4))
                ViewLookup.findChildViewById(v, R.id.textView6) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.textView6))
                // The root view has to be a ConstraintLayout
                v as ConstraintLayout
                // The root cast has passed, so every view handed over is non-null and has the
                // expected type. A wrong type fails earlier with a ClassCastException.
                DeleteAccountBinding(deleteButton, submitPasswordButton, passwordLayout, confirmBox, passwordInput, reasonsInput, passwordProgress, progressBar)
            }
            4 -> {
                // Same pattern as case 3: look up, null-check, then check the root type.
                val v = (source as FragmentForgotPassword).requireView()
                val submitButton = ViewLookup.findChildViewById(v, R.id.forgotpass_btn_submit) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.forgotpass_btn_submit))
                val emailInput = ViewLookup.findChildViewById(v, R.id.forgotpass_et_email) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.forgotpass_et_email))
                val progressBar = ViewLookup.findChildViewById(v, R.id.forgotpass_pb_actind) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.forgotpass_pb_actind))
                val emailLayout = ViewLookup.findChildViewById(v, R.id.forgotpass_til_email) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.forgotpass_til_email))
                // The root check comes after all child lookups, so a missing child is reported
                // before a wrong root type.
                v as ConstraintLayout
                ForgotPasswordBinding(submitButton, emailInput, progressBar, emailLayout)
            }
            5 -> {
                // Seven views are looked up, in the same order as the LoginBinding2 constructor
                // arguments.
                val v = (source as FragmentLogin).requireView()
                val loginButton = ViewLookup.findChildViewById(v, R.id.login_btn_login) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_btn_login))
                val emailInput = ViewLookup.findChildViewById(v, R.id.login_et_email) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_et_email))
                val passwordInput = ViewLookup.findChildViewById(v, R.id.login_et_password) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_et_password))
                val progressBar = ViewLookup.findChildViewById(v, R.id.login_pb_actind) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_pb_actind))
                val emailLayout = ViewLookup.findChildViewById(v, R.id.login_til_email) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_til_email))
                val passwordLayout = ViewLookup.findChildViewById(v, R.id.login_til_password) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_til_password))
                val forgotPasswordText = ViewLookup.findChildViewById(v, R.id.login_tv_forgotpass) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_tv_forgotpass))
                // Only the check matters; the cast result is not kept.
                v as ConstraintLayout
                LoginBinding2(loginButton, emailInput, passwordInput, progressBar, emailLayout, passwordLayout, forgotPasswordText)
            }
            6 -> {
                // The email and password inputs must be TextInputEditText here. A plain EditText
                // with the same ID fails the cast.
                val v = (source as FragmentRegisterEmailPassword).requireView()
                val registerButton = ViewLookup.findChildViewById(v, R.id.emailpass_btn_register) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_btn_register))
                val emailInput = ViewLookup.findChildViewById(v, R.id.emailpass_et_email) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_et_email))
                val passwordInput = ViewLookup.findChildViewById(v, R.id.emailpass_et_password) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_et_password))
                val progressBar = ViewLookup.findChildViewById(v, R.id.emailpass_pb_actind) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_pb_actind))
                val emailLayout = ViewLookup.findChildViewById(v, R.id.emailpass_til_email) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_til_email))
                val passwordLayout = ViewLookup.findChildViewById(v, R.id.emailpass_til_password) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_til_password))
                // Throws ClassCastException if the layout's root is any other ViewGroup.
                v as ConstraintLayout
                EmailPasswordBinding(registerButton, emailInput, passwordInput, progressBar, emailLayout, passwordLayout)
            }
            7 -> {
                // Thirteen views are required, and the arguments below must stay in this order.
                val v = (source as FragmentRegisterNewNames).requireView()
                val nextButton = ViewLookup.findChildViewById(v, R.id.regnames_btn_next) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_btn_next))
                val contactNumberInput = ViewLookup.findChildViewById(v, R.id.regnames_et_contactnum) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_et_contactnum))
                val firstNameInput = ViewLookup.findChildViewById(v, R.id.regnames_et_firstname) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_et_firstname))
                val lastNameInput = ViewLookup.findChildViewById(v, R.id.regnames_et_lastname) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_et_lastname))
                val overrideLoadLayout = ViewLookup.findChildViewById(v, R.id.regnames_fl_overrideload) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_fl_overrideload))
                val titlesBackground = ViewLookup.findChildViewById(v, R.id.regnames_fl_titlesbg) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_fl_titlesbg))
                val loadingBar = ViewLookup.findChildViewById(v, R.id.regnames_pb_loading) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_pb_loading))
                val titlesSpinner = ViewLookup.findChildViewById(v, R.id.regnames_spn_titles) as Spinner?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_spn_titles))
                val contactNumberLayout = ViewLookup.findChildViewById(v, R.id.regnames_til_contactnum) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_til_contactnum))
                val firstNameLayout = ViewLookup.findChildViewById(v, R.id.regnames_til_firstname) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_til_firstname))
                val lastNameLayout = ViewLookup.findChildViewById(v, R.id.regnames_til_lastname) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_til_lastname))
                val loginText = ViewLookup.findChildViewById(v, R.id.regnames_tv_login) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_tv_login))
                val previousText = ViewLookup.findChildViewById(v, R.id.regnames_tv_previous) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_tv_previous))
                // The result is not kept; this line only checks that the root is a
                // ConstraintLayout.
                v as ConstraintLayout
                FragmentRegisterNewNamesBinding(nextButton, contactNumberInput, firstNameInput, lastNameInput, overrideLoadLayout, titlesBackground, loadingBar, titlesSpinner, contactNumberLayout, firstNameLayout, lastNameLayout, loginText, previousText)
            }
            else -> {
                // This branch also catches any unknown index, so a bad caseIndex shows up as a
                // ClassCastException on source rather than a clear error.
                val v = (source as FragmentRegisterPreviousOrderDetails).requireView()
                val nextButton = ViewLookup.findChildViewById(v, R.id.regprev_btn_next) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_btn_next))
                val cardDigitsInput = ViewLookup.findChildViewById(v, R.id.regprev_et_carddigits) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_et_carddigits))
                val orderNumberInput = ViewLookup.findChildViewById(v, R.id.regprev_et_ordernum) as TextInputEditText?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_et_ordernum))
                val progressBar = ViewLookup.findChildViewById(v, R.id.regprev_pb_actind) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_pb_actind))
                val cardDigitsLayout = ViewLookup.findChildViewById(v, R.id.regprev_til_carddigits) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_til_carddigits))
                val orderNumberLayout = ViewLookup.findChildViewById(v, R.id.regprev_til_ordernum) as TextInputLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_til_ordernum))
                v as ConstraintLayout
                // The arguments follow the lookup order above; if the binding's constructor order
                // changes, this call must change with it.
                FragmentRegisterPreviousOrderDetailsBinding(nextButton, cardDigitsInput, orderNumberInput, progressBar, cardDigitsLayout, orderNumberLayout)
            }
        }
    }
}

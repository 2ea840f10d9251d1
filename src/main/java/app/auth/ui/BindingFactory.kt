/*
 * Builds, on demand, one of several values for the auth screens: a SignInHolder for a login
 * activity, a ViewModelStoreOwner from a producer function, the viewModelStore of a lazily
 * produced owner, or a view binding for one of six fragments. Each binding case takes the
 * fragment's current root view and looks up every child view by id. It throws NullPointerException
 * naming the first missing id, casts the root to ConstraintLayout and passes the views to the
 * binding constructor by position. The result is cast unchecked to T, so the caller's type
 * argument must match the chosen case or a ClassCastException appears where the value is used.
 */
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

import androidx.viewbinding.ViewBindings

import cx.amber.auth.databinding.FragmentRegisterEmailPasswordBinding
import databinding.FragmentDeleteAccountStartBinding
import databinding.FragmentForgotPassword2Binding
import databinding.FragmentLoginBinding
import databinding.FragmentRegisterNewNamesBinding
import databinding.FragmentRegisterPreviousOrderDetailsBinding

import cx.amber.auth.FragmentDeleteAccountStart
import cx.amber.auth.FragmentForgotPassword
import cx.amber.auth.FragmentLogin
import cx.amber.auth.FragmentRegisterEmailPassword
import cx.amber.auth.FragmentRegisterNewNames
import cx.amber.auth.FragmentRegisterPreviousOrderDetails

import uk.co.gemtv.auth.R

/**
 * Lazy value producers; [caseIndex] selects which one runs against [source].
 */
class BindingFactory<T>(val caseIndex: Int, val source: Any) : () -> T {
    /**
     * The cast of the result to T and the cast of source to a function type are unchecked. The
     * class casts of source are still checked and fail at once with ClassCastException when
     * caseIndex and source disagree.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Mapping: 0 gives a sign-in holder, 1 and 2 give view-model store access, 3 to 7 each
        // bind one fragment. Any other value, including negatives and 8 or more, falls to the else
        // branch.
        return when (caseIndex) {
            // A new SignInHolder is made on every call; any caching depends on how this producer
            // is used.
            0 -> SignInHolder(source as BaseLoginActivity)
            // The producer is called each time, and its result is cast; a null result fails the
            // cast to the non-null ViewModelStoreOwner.
            1 -> (source as () -> Any?).invoke() as ViewModelStoreOwner
            // Reading Lazy.value runs the lazy initialiser on first access, so this case forces
            // the owner into existence before returning its store.
            2 -> ((source as Lazy<*>).value as ViewModelStoreOwner).viewModelStore
            // Delete-account screen: eight views go into the binding, and four TextViews are only
            // checked for presence.
            3 -> {
                // requireView throws IllegalStateException when the fragment has no view, so every
                // binding case may only run between onCreateView and onDestroyView.
                val v = (source as FragmentDeleteAccountStart).requireView()
                // findChildViewById searches below the given root for the id. The elvis check
                // turns a missing view into a NullPointerException whose message ends with the
                // resource's full name from getResourceName, in package:type/entry form. Lookups
                // stop at the first absent id, so later ids are not checked.
                val deleteButton = ViewBindings.findChildViewById<Button>(v, R.id.del_account_btn_delete)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_btn_delete))
                val submitPasswordButton = ViewBindings.findChildViewById<Button>(v, R.id.del_account_btn_submit_pass)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_btn_submit_pass))
                // This container is typed as a ConstraintLayout, so the id must belong to a
                // ConstraintLayout in the layout.
                val passwordLayout = ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.del_account_cl_password)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_cl_password))
                val confirmBox = ViewBindings.findChildViewById<EditText>(v, R.id.del_account_et_confirm_box)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_et_confirm_box))
                val passwordInput = ViewBindings.findChildViewById<EditText>(v, R.id.del_account_et_password)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_et_password))
                val reasonsInput = ViewBindings.findChildViewById<EditText>(v, R.id.del_account_et_reasons)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_et_reasons))
                val passwordProgress = ViewBindings.findChildViewById<ProgressBar>(v, R.id.del_account_pb_password)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_pb_password))
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.del_account_pb_progress)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_pb_progress))
                // These views are not kept by the binding but must still be present
                ViewBindings.findChildViewById<TextView>(v, R.id.del_account_tv_enter_your_password)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.del_account_tv_enter_your_password))
                ViewBindings.findChildViewById<TextView>(v, R.id.textView2)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.textView2))
                ViewBindings.findChildViewById<TextView>(v, R.id.textView4)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.textView4))
                ViewBindings.findChildViewById<TextView>(v, R.id.textView6)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.textView6))
                // The root view has to be a ConstraintLayout
                v as ConstraintLayout
                // The eight views are passed by position. Swapping two of the same type, such as
                // the three EditTexts or the two ProgressBars, would still compile but bind the
                // wrong views.
                FragmentDeleteAccountStartBinding(deleteButton, submitPasswordButton, passwordLayout, confirmBox, passwordInput, reasonsInput, passwordProgress, progressBar)
            }
            // Forgot-password screen: four views, with the email edit text and its wrapping
            // TextInputLayout required as separate ids.
            4 -> {
                val v = (source as FragmentForgotPassword).requireView()
                // Views are looked up in constructor order, so the first missing id reported is
                // the earliest absent constructor argument.
                val submitButton = ViewBindings.findChildViewById<Button>(v, R.id.forgotpass_btn_submit)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.forgotpass_btn_submit))
                val emailInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.forgotpass_et_email)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.forgotpass_et_email))
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.forgotpass_pb_actind)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.forgotpass_pb_actind))
                val emailLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.forgotpass_til_email)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.forgotpass_til_email))
                // This is the same root check as the other binding cases: a root of another type
                // throws ClassCastException even after every child id was found.
                v as ConstraintLayout
                // Arguments are, in order: button, email field, progress bar, email layout.
                FragmentForgotPassword2Binding(submitButton, emailInput, progressBar, emailLayout)
            }
            5 -> {
                // Seven views are looked up, in the same order as the FragmentLoginBinding constructor
                // arguments.
                val v = (source as FragmentLogin).requireView()
                // The login button is checked first, so a layout lacking it fails before any input
                // field is looked at.
                val loginButton = ViewBindings.findChildViewById<Button>(v, R.id.login_btn_login)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_btn_login))
                val emailInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.login_et_email)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_et_email))
                val passwordInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.login_et_password)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_et_password))
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.login_pb_actind)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_pb_actind))
                val emailLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.login_til_email)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_til_email))
                // The edit text and the TextInputLayout around it are separate required ids; each
                // password field needs both present.
                val passwordLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.login_til_password)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_til_password))
                val forgotPasswordText = ViewBindings.findChildViewById<TextView>(v, R.id.login_tv_forgotpass)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.login_tv_forgotpass))
                v as ConstraintLayout
                // The three TextInputEditText/TextInputLayout pairs are passed as email then
                // password. Swapping two ids of the same type compiles but binds the fields the
                // wrong way round.
                FragmentLoginBinding(loginButton, emailInput, passwordInput, progressBar, emailLayout, passwordLayout, forgotPasswordText)
            }
            // Register email/password screen: the same six-view shape as login without the
            // forgot-password link.
            6 -> {
                val v = (source as FragmentRegisterEmailPassword).requireView()
                val registerButton = ViewBindings.findChildViewById<Button>(v, R.id.emailpass_btn_register)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_btn_register))
                val emailInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.emailpass_et_email)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_et_email))
                val passwordInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.emailpass_et_password)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_et_password))
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.emailpass_pb_actind)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_pb_actind))
                val emailLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.emailpass_til_email)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_til_email))
                val passwordLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.emailpass_til_password)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.emailpass_til_password))
                v as ConstraintLayout
                // Order is button, email, password, progress bar, email layout, password layout;
                // the two TextInputLayouts share a type, so their order must follow the
                // constructor.
                FragmentRegisterEmailPasswordBinding(registerButton, emailInput, passwordInput, progressBar, emailLayout, passwordLayout)
            }
            // Largest case: thirteen required views, including two FrameLayouts, a titles Spinner
            // and two TextViews.
            7 -> {
                val v = (source as FragmentRegisterNewNames).requireView()
                val nextButton = ViewBindings.findChildViewById<Button>(v, R.id.regnames_btn_next)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_btn_next))
                val contactNumberInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.regnames_et_contactnum)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_et_contactnum))
                val firstNameInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.regnames_et_firstname)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_et_firstname))
                val lastNameInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.regnames_et_lastname)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_et_lastname))
                // The two FrameLayouts are told apart only by id; keep override-load before titles
                // background, as the constructor takes them by position.
                val overrideLoadLayout = ViewBindings.findChildViewById<FrameLayout>(v, R.id.regnames_fl_overrideload)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_fl_overrideload))
                val titlesBackground = ViewBindings.findChildViewById<FrameLayout>(v, R.id.regnames_fl_titlesbg)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_fl_titlesbg))
                val loadingBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.regnames_pb_loading)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_pb_loading))
                val titlesSpinner = ViewBindings.findChildViewById<Spinner>(v, R.id.regnames_spn_titles)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_spn_titles))
                val contactNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.regnames_til_contactnum)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_til_contactnum))
                val firstNameLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.regnames_til_firstname)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_til_firstname))
                val lastNameLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.regnames_til_lastname)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_til_lastname))
                val loginText = ViewBindings.findChildViewById<TextView>(v, R.id.regnames_tv_login)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_tv_login))
                val previousText = ViewBindings.findChildViewById<TextView>(v, R.id.regnames_tv_previous)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regnames_tv_previous))
                v as ConstraintLayout
                // Thirteen positional arguments. The TextInputEditTexts appear in contact-number,
                // first-name, last-name order, while the TextInputLayouts follow the same order.
                // Swapping ids within a group compiles but binds the wrong field.
                FragmentRegisterNewNamesBinding(nextButton, contactNumberInput, firstNameInput, lastNameInput, overrideLoadLayout, titlesBackground, loadingBar, titlesSpinner, contactNumberLayout, firstNameLayout, lastNameLayout, loginText, previousText)
            }
            else -> {
                // Every caseIndex not matched above lands here and requires source to be a
                // FragmentRegisterPreviousOrderDetails; any other source fails this cast.
                val v = (source as FragmentRegisterPreviousOrderDetails).requireView()
                val nextButton = ViewBindings.findChildViewById<Button>(v, R.id.regprev_btn_next)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_btn_next))
                // Card digits come before order number, both for the edit texts and for the
                // layouts, matching the constructor below.
                val cardDigitsInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.regprev_et_carddigits)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_et_carddigits))
                val orderNumberInput = ViewBindings.findChildViewById<TextInputEditText>(v, R.id.regprev_et_ordernum)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_et_ordernum))
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(v, R.id.regprev_pb_actind)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_pb_actind))
                val cardDigitsLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.regprev_til_carddigits)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_til_carddigits))
                val orderNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(v, R.id.regprev_til_ordernum)
                    ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.regprev_til_ordernum))
                v as ConstraintLayout
                // Six views, passed as button, card digits, order number, progress bar,
                // card-digits layout, order-number layout.
                FragmentRegisterPreviousOrderDetailsBinding(nextButton, cardDigitsInput, orderNumberInput, progressBar, cardDigitsLayout, orderNumberLayout)
            }
        } as T
    }
}

package app.auth.ui

import app.account.AppViewModel
import android.animation.LayoutTransition
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import cx.amber.auth.ActivityAuth
import databinding.LoginBinding
import app.session.SessionViewModel
import uk.co.gemtv.auth.R

/**
 * A dialog offering email, Google and Facebook sign-in. onCreateView builds viewBinding, and
 * onViewCreated wires clicks, observers and both social login clients. Email login and Google
 * tokens go to the host reached through loginListener. Password resets go to the shared
 * AppViewModel. The dialog closes itself when a login or subscription state says the user is in.
 */
class LoginDialogFragment :
    DialogFragment(),
    View.OnClickListener {
    /**
     * Scoped to the host activity, so this dialog and the activity's other fragments read and
     * write the same instance; it supplies the subscribed, refreshing and passwordReset members
     * used below.
     */
    private val loginViewModel: AppViewModel by activityViewModels()
    /**
     * Also activity-scoped; only its isLoggedIn flag is read, in onResume.
     */
    private val sessionViewModel: SessionViewModel by activityViewModels()
    /**
     * Notified from onDismiss each time the dialog is dismissed; when null, dismissal notifies
     * nobody.
     */
    var dismissListener: ActivityReadyListener? = null
    /**
     * Gives access to the host activity that performs the real login. When null, a Google token is
     * dropped and a valid email/password submission does nothing, with no error shown.
     */
    var loginListener: SignInHolder? = null
    /**
     * Assigned inside onCreateView, so every member that touches it relies on the view having been
     * created first; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: LoginBinding
    /**
     * Built in onViewCreated; the Google button branch of onClick reads it, so it must not be
     * clicked before the view exists.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires; results go to
     * SignInResultCallback.
     */
    val signInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SignInResultCallback(this),
        )
    /**
     * One manager per fragment instance; onViewCreated registers the Facebook login callback on it
     * and onActivityResult feeds it the returned results.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Callback handler for sign in requests: the Google account's ID token goes to the host's
     * social login.
     */
    class SignInResultCallback(val dialog: LoginDialogFragment) : ActivityResultCallback<ActivityResult> {
        // Does nothing when the task failed, when the account has no ID token, or when no
        // loginListener is set.
        override fun onActivityResult(result: ActivityResult) {
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // The success check must come first, because reading the result of a failed Task
            // throws instead of returning null.
            if (account.isSuccessful) {
                account.result.idToken?.let { token -> dialog.loginListener?.activity?.beginLogin(token) }
            }
        }
    }

    /**
     * Passes activity results on to the Facebook callback manager.
     */
    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook's LoginManager launches through the old startActivityForResult path, so its
        // result only arrives here and must be handed on for the registered callback to fire.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Inflates the layout and looks up each required view, throwing NullPointerException with the
     * resource name of the first one missing. Some lookups keep no result and only check that the
     * view exists. The found views are then packed into viewBinding.
     */
    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the dialog's window, not the container, attaches the
        // returned view.
        return inflater.inflate(R.layout.dialog_model_login, container, false)
            .apply {

                findViewById<TextView?>(R.id.alert_tv_message)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.alert_tv_message))
                findViewById<TextView?>(R.id.alert_tv_title)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.alert_tv_title))
                findViewById<ConstraintLayout?>(R.id.constraintLayout)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.constraintLayout))
                val mloginBtnEmail: Button =
                    findViewById<Button?>(R.id.mlogin_btn_email)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_btn_email))
                val mloginBtnFb: Button =
                    findViewById<Button?>(R.id.mlogin_btn_fb)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_btn_fb))
                val mloginBtnGoogle: Button =
                    findViewById<Button?>(R.id.mlogin_btn_google)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_btn_google))
                val mloginBtnLogin: Button =
                    findViewById<Button?>(R.id.mlogin_btn_login)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_btn_login))
                val mloginBtnResetpassword: Button =
                    findViewById<Button?>(R.id.mlogin_btn_resetpassword)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_btn_resetpassword))

                findViewById<ConstraintLayout?>(R.id.mlogin_cl_loginbtn)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_cl_loginbtn))
                val mloginEtEmail: TextInputEditText =
                    findViewById<TextInputEditText?>(R.id.mlogin_et_email)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_et_email))
                val mloginEtPassword: TextInputEditText =
                    findViewById<TextInputEditText?>(R.id.mlogin_et_password)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_et_password))
                val mloginEtResetemail: TextInputEditText =
                    findViewById<TextInputEditText?>(R.id.mlogin_et_resetemail)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_et_resetemail))
                val mloginIvClose: ImageView =
                    findViewById<ImageView?>(R.id.mlogin_iv_close)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_iv_close))
                val mloginPbForgotpass: ProgressBar =
                    findViewById<ProgressBar?>(R.id.mlogin_pb_forgotpass)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_pb_forgotpass))
                val mloginPbLogin: ProgressBar =
                    findViewById<ProgressBar?>(R.id.mlogin_pb_login)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_pb_login))
                val mloginPbSociallogin: ProgressBar =
                    findViewById<ProgressBar?>(R.id.mlogin_pb_sociallogin)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_pb_sociallogin))
                val mloginTilEmail: TextInputLayout =
                    findViewById<TextInputLayout?>(R.id.mlogin_til_email)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_til_email))
                val mloginTilPassword: TextInputLayout =
                    findViewById<TextInputLayout?>(R.id.mlogin_til_password)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_til_password))
                findViewById<TextInputLayout?>(R.id.mlogin_til_resetemail)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_til_resetemail))
                val mloginTvForgot2: TextView =
                    findViewById<TextView?>(R.id.mlogin_tv_forgot2)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_tv_forgot2))
                val mloginTvToauthact: TextView =
                    findViewById<TextView?>(R.id.mlogin_tv_toauthact)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_tv_toauthact))
                val mloginVfViewflipper: ViewFlipper =
                    findViewById<ViewFlipper?>(R.id.mlogin_vf_viewflipper)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mlogin_vf_viewflipper))
                findViewById<TextView?>(R.id.textView3)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.textView3))
                findViewById<TextView?>(R.id.textView5)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.textView5))
                viewBinding = LoginBinding(
                    rootView = this as CardView,
                    btnEmail = mloginBtnEmail,
                    btnFb = mloginBtnFb,
                    btnGoogle = mloginBtnGoogle,
                    btnLogin = mloginBtnLogin,
                    btnResetPassword = mloginBtnResetpassword,
                    etEmail = mloginEtEmail,
                    etPassword = mloginEtPassword,
                    etResetEmail = mloginEtResetemail,
                    ivClose = mloginIvClose,
                    pbForgotPass = mloginPbForgotpass,
                    pbLogin = mloginPbLogin,
                    pbSocialLogin = mloginPbSociallogin,
                    tilEmail = mloginTilEmail,
                    tilPassword = mloginTilPassword,
                    tvForgot2 = mloginTvForgot2,
                    tvToAuthAct = mloginTvToauthact,
                    viewFlipper = mloginVfViewflipper,
                )
            }
    }

    /**
     * Closes the dialog once the user is logged in.
     */
    @Override
    override fun onResume() {
        // Checked on every resume, so returning from another screen, such as the one opened by
        // tvToAuthAct, closes the dialog if login happened there.
        super.onResume()
        if (sessionViewModel.isLoggedIn) {
            this.dismiss()
        }
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // All eight views share this fragment as listener, and onClick tells them apart by
        // identity.
        viewBinding.ivClose.setOnClickListener(this)
        viewBinding.btnEmail.setOnClickListener(this)
        viewBinding.btnGoogle.setOnClickListener(this)
        viewBinding.btnFb.setOnClickListener(this)
        viewBinding.btnLogin.setOnClickListener(this)
        viewBinding.tvForgot2.setOnClickListener(this)
        viewBinding.tvToAuthAct.setOnClickListener(this)
        viewBinding.btnResetPassword.setOnClickListener(this)

        viewBinding.viewFlipper.apply {
            // CHANGING lets the flipper animate its children's size changes, such as an input
            // layout growing when an error message appears.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }

        dialog?.setOnKeyListener(BackKeyListener(this))
        // Routes the dialog's dismiss event through onDismiss below, so dismissListener hears
        // about it.
        dialog?.setOnDismissListener { dialogInterface ->
            onDismiss(dialogInterface)
        }

        // Facebook results reach this registered callback only after onActivityResult passes them
        // to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, FragmentHolder(this))

        // requestIdToken uses the configured server ID so the signed-in account carries the ID
        // token that SignInResultCallback forwards; without it idToken would be null and nothing
        // would happen.
        mGoogleSignInClient =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(requireContext().getString(R.string.google_signin_server_id))
                .build()
                .let {
                    GoogleSignIn.getClient(view.context, it)
                }
        // Signing out any account remembered from before makes the next sign-in intent start from
        // no cached account rather than reusing the last one.
        if (GoogleSignIn.getLastSignedInAccount(view.context) != null) {
            mGoogleSignInClient.signOut()
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        loginViewModel.subscribed.observe(viewLifecycleOwner) { isSubscribed ->
            if (isSubscribed) {
                dismiss()
            }
        }

        // Only an explicit true dismisses; false or null leaves the dialog open.
        loginViewModel.refreshing.observe(viewLifecycleOwner) { isAuthenticated ->
            if (isAuthenticated == true) {
                dismiss()
            }
        }
    }

    /**
     * Shows the progress bars and hides the login buttons while loading, and the other way round.
     *
     * @param isLoading
     */
    fun setLoading(isLoading: Boolean) {
        // INVISIBLE keeps each view's layout space, so toggling does not shift the rest of the
        // form. For example, setLoading(true) shows both progress bars and hides the four login
        // buttons, and setLoading(false) reverses this.
        val loadingCode = if (isLoading) View.VISIBLE else View.INVISIBLE
        val hideCode = if (isLoading) View.INVISIBLE else View.VISIBLE

        viewBinding.pbLogin.visibility = loadingCode
        viewBinding.pbSocialLogin.visibility = loadingCode

        viewBinding.btnLogin.visibility = hideCode
        viewBinding.btnEmail.visibility = hideCode
        viewBinding.btnFb.visibility = hideCode
        viewBinding.btnGoogle.visibility = hideCode
    }

    @Override
    override fun onClick(view: View) {
        // Views not listed fall through with no effect.
        when (view) {
            viewBinding.ivClose -> {
                dismiss()
            }

            viewBinding.btnGoogle -> {
                val signInIntent = mGoogleSignInClient.signInIntent
                signInLauncher.launch(signInIntent)
            }

            viewBinding.btnFb -> {
                LoginManager.getInstance().logIn(this@LoginDialogFragment, listOf("email"))
            }

            viewBinding.btnEmail -> {
                viewBinding.viewFlipper.apply {
                    setInAnimation(
                        view.context,
                        uk.co.gemtv.R.anim.f_enter_right,
                    )
                    setOutAnimation(view.context, uk.co.gemtv.R.anim.f_exit_left)
                    // Set after both animations so the switch to child 1, the email form, uses
                    // them.
                    displayedChild = 1
                }
            }

            viewBinding.btnLogin -> {
                // Clears errors left by an earlier attempt before validating again, so only the
                // current problem is shown.
                viewBinding.tilEmail.error = ""
                viewBinding.tilPassword.error = ""

                viewBinding.tilEmail.isErrorEnabled = false
                viewBinding.tilPassword.isErrorEnabled = false

                val email = viewBinding.etEmail.text.toString()
                val isEmailValid =
                    email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email)
                        .matches()

                if (isEmailValid) {
                    // The password is only checked for being non-empty, without trimming, so a
                    // single space counts as filled in.
                    if (viewBinding.etPassword.text.toString().isNotEmpty()) {
                        // Starts the login through the host unless one is already running
                        loginListener?.let { listener ->
                            val loginEmail = viewBinding.etEmail.text.toString()
                            val loginPassword = viewBinding.etPassword.text.toString()
                            val host = listener.activity
                            // loginRequested blocks repeated clicks from starting a second login
                            // while one is pending; it is set before the login call and is not
                            // reset anywhere in this class.
                            if (!host.loginRequested) {
                                host.loginRequested = true
                                // Loading is switched on through the host's dialog reference
                                // rather than directly on this instance.
                                host.loginDialog?.setLoading(true)
                                host.authViewModel.login(loginEmail, loginPassword)
                            }
                        }
                    } else {
                        viewBinding.etPassword.requestFocus()
                        viewBinding.tilPassword.error =
                            requireContext().getString(R.string.please_enter_your_passsword)
                        viewBinding.tilPassword.isErrorEnabled = true
                    }
                } else {
                    viewBinding.etEmail.requestFocus()
                    viewBinding.tilEmail.error =
                        requireContext().getString(R.string.please_enter_valid_email_address)
                    viewBinding.tilEmail.isErrorEnabled = true
                }
            }

            viewBinding.tvToAuthAct -> {
                val intent = Intent(view.context, ActivityAuth::class.java).apply {
                    // Tells ActivityAuth which method was requested; the dialog stays open and its
                    // onResume check runs on return.
                    putExtra("cx.amber.auth.ActivityAuth.IK_REQUESTED_METHOD", 1)
                }
                startActivity(intent)
            }

            viewBinding.tvForgot2 -> {
                viewBinding.viewFlipper.apply {
                    setInAnimation(view.context, uk.co.gemtv.R.anim.f_enter_right)
                    setOutAnimation(view.context, uk.co.gemtv.R.anim.f_exit_left)
                    // Same animation pair as the email branch, but shows child 2, which holds the
                    // reset-email field and button.
                    displayedChild = 2
                }
            }

            viewBinding.btnResetPassword -> {
                // The typed reset address goes straight to passwordReset; unlike the login branch,
                // no format check is done here.
                val email = viewBinding.etResetEmail.text.toString()

                activity?.let {
                    // The keyboard is hidden only when an activity is attached and some view has
                    // focus; flag 0 asks for no special hiding behaviour.
                    it.currentFocus?.let { view ->
                        (requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }

                loginViewModel.passwordReset(email)
            }
        }
    }

    @Override
    override fun onDismiss(di: DialogInterface) {
        // The base implementation runs first so the fragment's own dismiss handling finishes
        // before the listener is told.
        super.onDismiss(di)
        if (dismissListener != null) {
            dismissListener?.onReady()
        }
    }

    /**
     * Adds the dialog allowing state loss.
     *
     * @param manager
     * @param tag
     */
    @Override
    override fun show(manager: FragmentManager, tag: String?) {
        // Adding through a raw transaction with commitAllowingStateLoss lets show be called after
        // the host has saved its state without IllegalStateException; the cost is that the added
        // dialog may not survive a state restore.
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}

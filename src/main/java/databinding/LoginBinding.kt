package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of the login dialog, res/layout/dialog_model_login.xml; LoginDialogFragment looks
 * the views up and builds it.
 */
class LoginBinding(
    @JvmField val rootView: CardView,
    @JvmField val btnEmail: Button,
    @JvmField val btnFb: Button,
    @JvmField val btnGoogle: Button,
    @JvmField val btnLogin: Button,
    @JvmField val btnResetPassword: Button,
    @JvmField val etEmail: TextInputEditText,
    @JvmField val etPassword: TextInputEditText,
    @JvmField val etResetEmail: TextInputEditText,
    @JvmField val ivClose: ImageView,
    @JvmField val pbForgotPass: ProgressBar,
    @JvmField val pbLogin: ProgressBar,
    @JvmField val pbSocialLogin: ProgressBar,
    @JvmField val tilEmail: TextInputLayout,
    @JvmField val tilPassword: TextInputLayout,
    @JvmField val tvForgot2: TextView,
    @JvmField val tvToAuthAct: TextView,
    @JvmField val viewFlipper: ViewFlipper,
) : ViewBinding {
    override fun getRoot(): CardView = rootView
}

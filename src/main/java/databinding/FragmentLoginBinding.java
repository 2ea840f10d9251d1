package databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of res/layout/fragment_login.xml (FragmentLogin), looked up by app.auth.ui.BindingFactory.
 */
public final class FragmentLoginBinding {
    public final Button btnLogin;
    public final TextInputEditText etEmail;
    public final TextInputEditText etPassword;
    public final ProgressBar progressBar;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilPassword;
    public final TextView btnForgotPassword;

    public FragmentLoginBinding(Button btnLogin, TextInputEditText etEmail, TextInputEditText etPassword, ProgressBar progressBar, TextInputLayout tilEmail, TextInputLayout tilPassword, TextView btnForgotPassword) {
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.progressBar = progressBar;
        this.tilEmail = tilEmail;
        this.tilPassword = tilPassword;
        this.btnForgotPassword = btnForgotPassword;
    }
}

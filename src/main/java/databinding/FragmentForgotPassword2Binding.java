package databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of res/layout/fragment_forgot_password2.xml (FragmentForgotPassword), looked up by app.auth.ui.BindingFactory.
 */
public final class FragmentForgotPassword2Binding {
    public final Button btnResetPassword;
    public final TextInputEditText etEmail;
    public final ProgressBar progressBar;
    public final TextInputLayout tilEmail;

    public FragmentForgotPassword2Binding(Button btnResetPassword, TextInputEditText etEmail, ProgressBar progressBar, TextInputLayout tilEmail) {
        this.btnResetPassword = btnResetPassword;
        this.etEmail = etEmail;
        this.progressBar = progressBar;
        this.tilEmail = tilEmail;
    }
}

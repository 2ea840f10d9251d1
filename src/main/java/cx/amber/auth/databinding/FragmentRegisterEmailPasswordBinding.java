package cx.amber.auth.databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of res/layout/fragment_register_email_password.xml (FragmentRegisterEmailPassword), looked up by app.auth.ui.BindingFactory.
 */
public final class FragmentRegisterEmailPasswordBinding {
    public final Button buttonRegister;
    public final TextInputEditText editTextEmail;
    public final TextInputEditText editTextPassword;
    public final ProgressBar loadingIndicator;
    public final TextInputLayout textInputLayoutEmail;
    public final TextInputLayout textInputLayoutPassword;

    public FragmentRegisterEmailPasswordBinding(Button buttonRegister, TextInputEditText editTextEmail, TextInputEditText editTextPassword, ProgressBar loadingIndicator, TextInputLayout textInputLayoutEmail, TextInputLayout textInputLayoutPassword) {
        this.buttonRegister = buttonRegister;
        this.editTextEmail = editTextEmail;
        this.editTextPassword = editTextPassword;
        this.loadingIndicator = loadingIndicator;
        this.textInputLayoutEmail = textInputLayoutEmail;
        this.textInputLayoutPassword = textInputLayoutPassword;
    }
}

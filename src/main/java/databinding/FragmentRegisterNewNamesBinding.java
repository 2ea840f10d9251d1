package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of res/layout/fragment_register_new_names.xml (FragmentRegisterNewNames), looked up by app.auth.ui.BindingFactory.
 */
public final class FragmentRegisterNewNamesBinding {
    public final Button continueButton;
    public final TextInputEditText contactNumberInput;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText surnameInput;
    public final FrameLayout progressOverlay;
    public final FrameLayout titleBackground;
    public final ProgressBar progressIndicator;
    public final Spinner titleSpinner;
    public final TextInputLayout contactNumberLayout;
    public final TextInputLayout firstNameLayout;
    public final TextInputLayout surnameLayout;
    public final TextView loginButton;
    public final TextView previousOrderButton;

    public FragmentRegisterNewNamesBinding(Button continueButton, TextInputEditText contactNumberInput, TextInputEditText firstNameInput, TextInputEditText surnameInput, FrameLayout progressOverlay, FrameLayout titleBackground, ProgressBar progressIndicator, Spinner titleSpinner, TextInputLayout contactNumberLayout, TextInputLayout firstNameLayout, TextInputLayout surnameLayout, TextView loginButton, TextView previousOrderButton) {
        this.continueButton = continueButton;
        this.contactNumberInput = contactNumberInput;
        this.firstNameInput = firstNameInput;
        this.surnameInput = surnameInput;
        this.progressOverlay = progressOverlay;
        this.titleBackground = titleBackground;
        this.progressIndicator = progressIndicator;
        this.titleSpinner = titleSpinner;
        this.contactNumberLayout = contactNumberLayout;
        this.firstNameLayout = firstNameLayout;
        this.surnameLayout = surnameLayout;
        this.loginButton = loginButton;
        this.previousOrderButton = previousOrderButton;
    }
}

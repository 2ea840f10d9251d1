package databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of res/layout/fragment_register_previous_order_details.xml (FragmentRegisterPreviousOrderDetails), looked up by app.auth.ui.BindingFactory.
 */
public final class FragmentRegisterPreviousOrderDetailsBinding {
    public final Button continueButton;
    public final TextInputEditText cardDigitsInput;
    public final TextInputEditText orderNumberInput;
    public final ProgressBar progressBar;
    public final TextInputLayout cardDigitsLayout;
    public final TextInputLayout orderNumberLayout;

    public FragmentRegisterPreviousOrderDetailsBinding(Button continueButton, TextInputEditText cardDigitsInput, TextInputEditText orderNumberInput, ProgressBar progressBar, TextInputLayout cardDigitsLayout, TextInputLayout orderNumberLayout) {
        this.continueButton = continueButton;
        this.cardDigitsInput = cardDigitsInput;
        this.orderNumberInput = orderNumberInput;
        this.progressBar = progressBar;
        this.cardDigitsLayout = cardDigitsLayout;
        this.orderNumberLayout = orderNumberLayout;
    }
}

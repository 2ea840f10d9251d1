package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of res/layout/fragment_delete_account_start.xml (FragmentDeleteAccountStart), looked up by app.auth.ui.BindingFactory.
 */
public final class FragmentDeleteAccountStartBinding {
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final ConstraintLayout passwordLayout;
    public final EditText etInput;
    public final EditText passwordField;
    public final EditText reasonsInput;
    public final ProgressBar passwordProgress;
    public final ProgressBar progressBar;

    public FragmentDeleteAccountStartBinding(Button btnPrimary, Button btnSecondary, ConstraintLayout passwordLayout, EditText etInput, EditText passwordField, EditText reasonsInput, ProgressBar passwordProgress, ProgressBar progressBar) {
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.passwordLayout = passwordLayout;
        this.etInput = etInput;
        this.passwordField = passwordField;
        this.reasonsInput = reasonsInput;
        this.passwordProgress = passwordProgress;
        this.progressBar = progressBar;
    }
}

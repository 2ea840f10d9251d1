/*
 * Holds the button and date picker of a dialog layout for direct access; the ConstraintLayout root
 * is accepted by the constructor but not stored.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DatePickerDialogBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final DatePicker datePicker;
    public DatePickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull DatePicker datePicker) {
        this.button = button;
        this.datePicker = datePicker;
    }
};

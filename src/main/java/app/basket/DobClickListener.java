/*
 * Turns the date chosen in the challenge fragment's date picker into a yyyy-MM-dd string and
 * submits it to the view model as the challenged date of birth.
 */
package app.basket;

import android.view.View;

import cx.amber.checkout.FragmentDobChallenge;
import cx.amber.checkout.data.models.viewmodels.BasketViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.binding.DatePickerDialogBinding;

public final class DobClickListener implements View.OnClickListener
{

    public final FragmentDobChallenge fragment;

    public DobClickListener( FragmentDobChallenge dobChallenge )
    {
        this.fragment = dobChallenge;
    }


    @Override
    public final void onClick( View view )
    {
        FragmentDobChallenge fragment1 = fragment;
        DatePickerDialogBinding dialogBinding = fragment1.binding;
        int day = dialogBinding.datePicker.getDayOfMonth();
        DatePickerDialogBinding binding2 = fragment1.binding;
        int month = binding2.datePicker.getMonth();
        DatePickerDialogBinding binding3 = fragment1.binding;
        int year = binding3.datePicker.getYear();
        Calendar calendar = Calendar.getInstance();
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The picker's month is
        // zero-based like Calendar's, so 15 March 1990 gives month 2 and formats as 1990-03-15.
        calendar.set( 1, year );
        calendar.set( 2, month );
        calendar.set( 5, day );
        Date date = calendar.getTime();
        // Locale.US keeps the digits ASCII whatever the device locale; the current time of day
        // left in the calendar is dropped by the pattern.
        String dob = new SimpleDateFormat( "yyyy-MM-dd", Locale.US ).format( date );
        fragment1.getViewModel().submitChallengedDob( dob );
    }
}

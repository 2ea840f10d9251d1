/*
 * Records each tick or untick in a multi-choice dialog into the settings fragment's checkedItems.
 * The clear-data step later reads indexes 0 and 1 of that array to decide which data to delete.
 */
package app.auth.ui;

import android.content.DialogInterface;

import cx.amber.auth.FragmentMySettings;

public final class ChoiceToggleListener implements android.content.DialogInterface.OnMultiChoiceClickListener {
    public final FragmentMySettings settings;

    public ChoiceToggleListener(FragmentMySettings my) {
        this.settings = my;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.settings.checkedItems[which] = isChecked;
    }
}

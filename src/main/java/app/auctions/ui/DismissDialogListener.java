/*
 * Closes the dialog whichever button was pressed; the button index is ignored and a null dialog is
 * skipped.
 */
package app.auctions.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}

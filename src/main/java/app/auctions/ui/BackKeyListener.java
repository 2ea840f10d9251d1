/*
 * Closes the owning variation dialog when the back key is released and reports the event as
 * handled; any other key or action returns false, so the dialog's normal key handling still runs.
 */
package app.auctions.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;


public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final SelectVariationDialog dialogOwner;

    public BackKeyListener(SelectVariationDialog selectVariationDialog) {
        this.dialogOwner = selectVariationDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int flag = SelectVariationDialog.DEFAULT_FLAG;
        // Dismiss when the back key (4) is released (action 1)
        if (i != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        this.dialogOwner.dismiss();
        return true;
    }
}

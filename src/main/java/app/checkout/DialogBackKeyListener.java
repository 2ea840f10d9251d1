/*
 * Dialog key listener that dismisses its CheckoutFrequencySheet when the back key comes up, so
 * back closes the sheet instead of reaching the dialog's default handling.
 */
package app.checkout;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public final CheckoutFrequencySheet fragment;

    public DialogBackKeyListener(CheckoutFrequencySheet checkoutFrequencySheet) {
        this.fragment = checkoutFrequencySheet;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        final CheckoutFrequencySheet checkoutFrequencySheet = this.fragment;
        // Only a released back key closes the sheet
        if (keyCode != 4 || keyEvent.getAction() != 1) {
            // Other keys, and the down event of the back key, return false so the dialog handles
            // them as usual.
            return false;
        }
        checkoutFrequencySheet.dismiss();
        return true;
    }
}

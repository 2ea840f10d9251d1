/*
 * Button listener that dismisses whichever dialog delivered the click, whatever button was
 * pressed.
 */
package app.checkout;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

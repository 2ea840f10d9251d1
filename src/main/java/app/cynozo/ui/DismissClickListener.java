/*
 * Dialog button listener that only dismisses the dialog. Every index, including unknown ones,
 * takes the same action, so the index never changes behavior.
 */
package app.cynozo.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int index;

    /**
     * Any int is accepted, and values outside 0 to 2 fall to the default branch.
     */
    public DismissClickListener(int index) {
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}

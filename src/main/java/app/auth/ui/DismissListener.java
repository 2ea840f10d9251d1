/*
 * On dismissal, kind 0 tells a login dialog fragment's listener it is ready, and any other kind
 * dismisses a second dialog. The target's type must therefore match the kind, or the cast throws.
 */
package app.auth.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
	public final int kind;
	public final Object target;


	public DismissListener(int kind, Object target) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch (this.kind) {
			case 0: {
				ActivityReadyListener fr = ((LoginDialogFragment) this.target).getDismissListener();
				// A fragment with no dismiss listener set ends here quietly.
				if (fr == null) {
					return;
				}

				fr.onReady();
				return;
			}

			// The clear-data confirmation uses kind 1, so closing it also closes the dialog that
			// opened it.
			default: {
				((DialogInterface) this.target).dismiss();
				return;
			}
		}
	}
}

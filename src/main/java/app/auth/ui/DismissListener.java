package app.auth.ui;

import android.content.DialogInterface;

import cx.amber.auth.FragmentMySettings;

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
				int mode = LoginDialogFragment.REQUEST_NONE;
				// A null dismissListener means nothing is notified.
				ActivityReadyListener fr = ((LoginDialogFragment) this.target).dismissListener;
				if (fr == null) {
					return;
				}

				fr.onReady();
				return;
			}

			default: {
				// target must be a DialogInterface here, or the cast throws ClassCastException.
				int mode = FragmentMySettings.DEFAULT_MODE;
				((DialogInterface) this.target).dismiss();
				return;
			}
		}
	}
}

package app.auth.ui;

import android.content.DialogInterface;

import cx.amber.auth.FragmentDeleteAccountStart;
import cx.amber.auth.FragmentMySettings;
import cx.amber.auth.FragmentSecretSettings;

/**
 * Every kind dismisses the dialog and does nothing else.
 */
public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	public final int kind;


	public DismissClickListener(int kind) {
		super();
		this.kind = kind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is ignored, so any button of any dialog can share this listener.
		switch (this.kind) {
			case 0:
				dialog.dismiss();
				return;

			case 1: {
				Object[] properties = FragmentDeleteAccountStart.viewBindingProperties;
				dialog.dismiss();
				return;
			}

			case 2: {
				int mode = FragmentMySettings.DEFAULT_MODE;
				dialog.dismiss();
				return;
			}

			case 3: {
				int mode = FragmentMySettings.DEFAULT_MODE;
				dialog.dismiss();
				return;
			}

			case 4: {
				int mode = FragmentMySettings.DEFAULT_MODE;
				dialog.dismiss();
				return;
			}

			default: {
				int mode = FragmentSecretSettings.DEFAULT_ZERO;
				dialog.dismiss();
				return;
			}
		}
	}
}

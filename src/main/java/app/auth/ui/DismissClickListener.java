/*
 * Dialog button listener that closes its dialog. Every kind, default included, calls dismiss, so
 * kind only tells instances apart. The clear-data confirmation uses kind 4 on its cancel button.
 */
package app.auth.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
	public final int kind;


	public DismissClickListener(int kind) {
		super();
		this.kind = kind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.kind) {
			case 0:
				dialog.dismiss();
				return;

			case 1: {
				dialog.dismiss();
				return;
			}

			case 2: {
				dialog.dismiss();
				return;
			}

			case 3: {
				dialog.dismiss();
				return;
			}

			case 4: {
				dialog.dismiss();
				return;
			}

			default: {
				dialog.dismiss();
				return;
			}
		}
	}
}

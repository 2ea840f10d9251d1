/*
 * Runs one of two UI follow-ups on a login activity. Kind 0 logs out a signed-in session and shows
 * a login-error toast; any other kind recreates the activity, but only when a finish was
 * requested.
 */
package app.auth.ui;

import android.widget.Toast;

import uk.co.gemtv.auth.R;

public final class LoginErrorRunnable implements Runnable {
	public final BaseLoginActivity target;
	public final int kind;


	public LoginErrorRunnable(BaseLoginActivity target, int kind) {
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				// When no one is logged in, it returns at once, with no logout and no toast.
				if (this.target.getSessionViewModel().isLoggedIn()) {
					this.target.getSessionViewModel().logout(false);
					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(this.target, this.target.getResources().getString(R.string.there_was_a_login_error), 0).show();
					return;
				} else {
					return;
				}
			}
			default: {
				if (this.target.getFinishRequested()) {
					this.target.recreate();
				}
				return;
			}
		}
	}
}

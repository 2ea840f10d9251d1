/*
 * When a Play services login task fails, falls back to showing the activity's login dialog with a
 * null argument. When reportErrors is set, the failure is ignored here instead.
 */
package app.auth.ui;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoginFailureListener implements OnFailureListener {
	public final boolean reportErrors;
	public final BaseLoginActivity owner;

	public LoginFailureListener(BaseLoginActivity owner, boolean reportErrors) {
		super();
		this.reportErrors = reportErrors;
		this.owner = owner;
	}

	@Override
	public final void onFailure(Exception exception) {
		BaseLoginActivity activity = this.owner;
		if (this.reportErrors) {
			return;
		}
		activity.showLoginDialog(null);
	}
}

package app.auth.ui;

public final class LoginFailureListener implements i8.e_2 {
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
		// A true reportErrors ignores the failure. Only false reopens the login dialog.
		if (this.reportErrors) {
			return;
		}
		activity.showLoginDialog(null);
	}
}

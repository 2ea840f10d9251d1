package app.auth.ui;

/**
 * Fragment holder
 */
public final class FragmentHolder {
	/**
	 * Only holds the reference; nothing here checks it for null.
	 */
	public final LoginDialogFragment fragment;

	public FragmentHolder(LoginDialogFragment fragment) {
		this.fragment = fragment;
	}
}

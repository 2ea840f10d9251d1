package app.auth.ui;

import android.app.Activity;

import cx.amber.auth.FragmentMySettings;

public final class ActivityReadyCallback implements ActivityReadyListener {
	public final FragmentMySettings settings;

	public ActivityReadyCallback(FragmentMySettings my) {
		this.settings = my;
	}

	/**
	 * Refreshes the settings on the UI thread if the fragment is attached to an activity.
	 */
	@Override
	public final void onReady() {
		// A null activity drops the refresh rather than deferring it.
		Activity activity = this.settings.getActivity();
		if (activity != null) {
			// runOnUiThread runs the refresh immediately when already on the UI thread, and posts
			// it otherwise.
			activity.runOnUiThread(new SettingsRunnable(this.settings, 1));
		}
	}
}

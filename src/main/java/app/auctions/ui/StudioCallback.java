/*
 * When the ready signal arrives, posts a StudioTask with action 0 to the activity's UI thread to
 * hide the keyboard; if the fragment has no activity, nothing happens.
 */
package app.auctions.ui;

import android.app.Activity;

import app.auth.ui.ActivityReadyListener;

import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;

public final class StudioCallback implements ActivityReadyListener {

    public final FragmentAuctionsMessageStudio studio;

    public StudioCallback(FragmentAuctionsMessageStudio studio) {
        this.studio = studio;
    }

    @Override
    public final void onReady() {
        Activity activity = this.studio.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new StudioTask(this.studio, 0));
        }
    }
}

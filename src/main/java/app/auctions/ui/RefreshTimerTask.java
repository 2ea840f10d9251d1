/*
 * A Timer task runs on the Timer's own thread, so while the fragment has an activity, this task
 * posts RefreshRunnable to the UI thread. Once getActivity returns null, it cancels the fragment's
 * refresh timer, which stops further runs.
 */
package app.auctions.ui;

public final class RefreshTimerTask extends java.util.TimerTask {

    public final MoreDealsFragment host;

    public RefreshTimerTask(MoreDealsFragment moreDealsFragment) {
        this.host = moreDealsFragment;
    }

    @Override
    public final void run() {
        MoreDealsFragment moreDealsFragment = this.host;
        android.app.Activity activity = moreDealsFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new RefreshRunnable(moreDealsFragment));
        } else {
            java.util.Timer timer = moreDealsFragment.refreshTimer;
            if (timer != null) {
                timer.cancel();
            }
        }
    }

}

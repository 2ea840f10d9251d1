/*
 * Clears the activity's stored progress snackbar on every dismissal, whatever the reason code, so
 * the next downloading update from UpdateStateObserver shows a fresh bar instead of finding an old
 * one.
 */
package app.auctions.ui;

import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import snackbar.ProgressSnackBar;

public final class SnackBarDismissCallback extends com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback<ProgressSnackBar> {
    public final ActivityLiveAuctions2 activity;

    public SnackBarDismissCallback(ActivityLiveAuctions2 activityLiveAuction) {
        super();
        this.activity = activityLiveAuction;
    }

    @Override
    public final void onDismissed(ProgressSnackBar progressSnackBar, int i) {
        this.activity.setStateHolder(null);
    }
}

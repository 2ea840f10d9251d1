package app.auctions.ui;

import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import snackbar.ProgressSnackBar;

public final class SnackBarDismissCallback extends f9.i_2 {
    public final ActivityLiveAuctions2 activity;

    public SnackBarDismissCallback(ActivityLiveAuctions2 activityLiveAuction) {
        super();
        this.activity = activityLiveAuction;
    }

    @Override
    public final void a(int i, Object obj) {
        ProgressSnackBar progressSnackBar = (ProgressSnackBar) obj;
        this.activity.stateHolder = null;
    }
}

/*
 * Reacts to each ApiResult from an observed LiveData by requesting a product demo for the pending
 * request. It does so only when the session view model reports a logged-in user; otherwise the
 * emission is ignored.
 */
package app.auctions.ui;

import androidx.lifecycle.Observer;

import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.gemporia.core.data.structs.PotentialDemoRequest;

public final class LoginStateObserver implements Observer {
    public final ActivityLiveAuctions2 activity;
    public final PotentialDemoRequest callback;

    public LoginStateObserver(ActivityLiveAuctions2 activityLiveAuction, PotentialDemoRequest checkout) {
        this.activity = activityLiveAuction;
        this.callback = checkout;
    }

    @Override
    public final void onChanged(Object obj) {
        // The result is cast but never read, so any emission, whatever its content, triggers the
        // login check.
        final ApiResult result = (ApiResult) obj;
        ActivityLiveAuctions2 this$0 = this.activity;
        if (this$0.getSessionViewModel().isLoggedIn()) {
            this$0.getCheckoutViewModel().requestProductDemo(this.callback.getProductDetailId());
        }
    }
}

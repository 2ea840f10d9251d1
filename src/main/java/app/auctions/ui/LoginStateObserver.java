package app.auctions.ui;

import androidx.lifecycle.Observer;

import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import cx.amber.gemporia.core.data.network.models.ApiResult;
import models.AuctionItem;

public final class LoginStateObserver implements Observer {
    public final ActivityLiveAuctions2 activity;
    public final AuctionItem callback;

    public LoginStateObserver(ActivityLiveAuctions2 activityLiveAuction, AuctionItem checkout) {
        this.activity = activityLiveAuction;
        this.callback = checkout;
    }

    @Override
    public final void onChanged(Object obj) {
        final ApiResult result = (ApiResult) obj;
        ActivityLiveAuctions2 this$0 = this.activity;
        hb.a_2.l("this$0", this$0);
        if (ActivityLiveAuctions2.getChannelState(this$0).isLoggedIn()) {
            this$0.getCheckoutViewModel().loadCheckout(this.callback.product);
        }
    }
}

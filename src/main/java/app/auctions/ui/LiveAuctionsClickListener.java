package app.auctions.ui;

import android.content.Intent;
import android.view.View;

import app.update.AppUpdateManagerImpl;
import appupdate.CompleteUpdateTask;
import appupdate.UpdateServiceManager;
import cx.amber.auctionslibdata.viewmodels.AuctionsDataViewModel;
import basket.AddToBasketRequest;
import basketui.BasketViewModel;
import checks.Checks;
import cx.amber.auctionslibdata.network.models.AmberAuctionData;
import cx.amber.auctionslibdata.network.models.AmberProductDetails;
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import ipc.ProtocolService;
import launcher.AppLauncher;
import tasks.TaskSource;

/**
 * One listener class serves several buttons on the live auctions screen. The action code given at
 * construction picks the branch, and any code other than 0, 1 or 2 runs the update-completion
 * branch.
 */
public final class LiveAuctionsClickListener implements View.OnClickListener {
    public final int action;

    public final ActivityLiveAuctions2 activity;

    public LiveAuctionsClickListener(ActivityLiveAuctions2 activityLiveAuctions2, int i) {
        this.action = i;
        this.activity = activityLiveAuctions2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ActivityLiveAuctions2 activityLiveAuctions2 = this.activity;
        switch (i) {
            case 0:
                int initialIndex = ActivityLiveAuctions2.INITIAL_INDEX;
                Checks.checkNotNullParameter("this$0", activityLiveAuctions2);
                AmberAuctionData auctionData = (AmberAuctionData) activityLiveAuctions2.getMainViewModel().currentAuction.d();
                // Adding to the basket needs both the current auction and its product details to
                // be loaded. If either is still null, the tap does nothing.
                if (auctionData != null) {
                    AmberProductDetails amberProductDetails = (AmberProductDetails) activityLiveAuctions2.getMainViewModel().currentDetails.d();
                    if (amberProductDetails != null) {
                        Integer integer = activityLiveAuctions2.getMainViewModel().getFrequencyTypeIdFor(auctionData);
                        BasketViewModel basketViewModel = activityLiveAuctions2.getBasketViewModel();
                        int auctionId = auctionData.getAuctionId();
                        int productDetailId = amberProductDetails.getProductDetailId();
                        String intern = auctionData.getProdCode();
                        // A missing product code is sent as an empty string, never as null.
                        if (intern == null) {
                            intern = "";
                        }
                        AddToBasketRequest request = new AddToBasketRequest(auctionId, productDetailId, intern, auctionData.getProdTitle(), auctionData.getPrice(), auctionData.getAddToBasketEventId(), auctionData.getAddToBasketNavigateUrl(), "LiveAuctions_LandscapeBtn", auctionData.getVariations(), integer);
                        // The request is posted to the basket view model's events rather than
                        // handled here.
                        basketViewModel.events.k(request);
                    }
                }
                return;
            case 1:
                int initialIndex1 = ActivityLiveAuctions2.INITIAL_INDEX;
                Checks.checkNotNullParameter("this$0", activityLiveAuctions2);
                androidx.activity.result.d_2 loginLauncher = activityLiveAuctions2.loginLauncher;
                Checks.checkNotNullParameter("activity", loginLauncher);
                // The basket screen in the checkout module is started through the activity's login
                // launcher, with an empty intent.
                AppLauncher.launchModuleActivity(loginLauncher, activityLiveAuctions2, "checkout", "cx.amber.checkout.ActivityBasket", new Intent());
                return;
            case 2:
                int initialIndex2 = ActivityLiveAuctions2.INITIAL_INDEX;
                Checks.checkNotNullParameter("this$0", activityLiveAuctions2);
                activityLiveAuctions2.getMainViewModel().showEveryonePays(5000);
                return;
            default:
                int initialIndex3 = ActivityLiveAuctions2.INITIAL_INDEX;
                Checks.checkNotNullParameter("this$0", activityLiveAuctions2);
                AppUpdateManagerImpl updateManager = (AppUpdateManagerImpl) Checks.createUpdateManager(activityLiveAuctions2);
                String packageName = updateManager.context.getPackageName();
                UpdateServiceManager serviceManager = updateManager.serviceManager;
                ProtocolService protocolService = serviceManager.service;
                // With no bound update service, the call is only reported as not connected and no
                // completion task is queued.
                if (protocolService == null) {
                    UpdateServiceManager.reportNotConnected();
                } else {
                    UpdateServiceManager.logger.info("completeUpdate(%s)", new Object[]{packageName});
                    // The same TaskSource is passed to the task twice and also to enqueue.
                    TaskSource taskSource = new TaskSource();
                    protocolService.enqueue(new CompleteUpdateTask(serviceManager, taskSource, taskSource, packageName), taskSource);
                }
                return;
        }
    }
}

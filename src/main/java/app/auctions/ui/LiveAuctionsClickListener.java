/*
 * Handles several buttons of the live auctions screen, with action choosing what a click does.
 * Action 0 builds an add-to-basket event from the auction and product details currently held by
 * the main view model and hands it to the auction view model. Action 1 opens the basket through
 * the activity's login launcher. Action 2 asks the main view model to show the everyone-pays view.
 * Any other value completes a pending in-app update.
 */
package app.auctions.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import cx.amber.auctionslibdata.viewmodels.AuctionsDataViewModel;
import basket.AddToBasketEvent;
import viewmodel.AuctionViewModel;
import cx.amber.auctionslibdata.network.models.AmberAuctionData;
import cx.amber.auctionslibdata.network.models.AmberProductDetails;
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import cx.amber.gemporia.core.AppNavUtil;

public final class LiveAuctionsClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 takes the update branch in onClick.
     */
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
                AmberAuctionData auctionData = activityLiveAuctions2.getMainViewModel().getCurrentAuctionData().getValue();
                // Both the current auction and its product details must already be loaded; if
                // either LiveData value is null, the click does nothing.
                if (auctionData != null) {
                    AmberProductDetails amberProductDetails = activityLiveAuctions2.getMainViewModel().getCurrentAuctionProductDetails().getValue();
                    if (amberProductDetails != null) {
                        Integer integer = activityLiveAuctions2.getMainViewModel().getCurrentAuctionFrequencyTypeId(auctionData);
                        AuctionViewModel basketViewModel = activityLiveAuctions2.getAuctionViewModel();
                        int auctionId = auctionData.getAuctionId();
                        int productDetailId = amberProductDetails.getProductDetailId();
                        String intern = auctionData.getProdCode();
                        // A missing product code is sent as an empty string, while the other
                        // fields are passed exactly as the auction data holds them.
                        if (intern == null) {
                            intern = "";
                        }
                        // The fixed source string marks this button as the origin of the basket
                        // event.
                        AddToBasketEvent request = new AddToBasketEvent(auctionId, productDetailId, intern, auctionData.getProdTitle(), auctionData.getPrice(), auctionData.getAddToBasketEventId(), auctionData.getAddToBasketNavigateUrl(), "LiveAuctions_LandscapeBtn", auctionData.getVariations(), integer);
                        basketViewModel.addToBasketEvent(request);
                    }
                }
                return;
            case 1:
                int initialIndex1 = ActivityLiveAuctions2.INITIAL_INDEX;
                androidx.activity.result.ActivityResultLauncher<Intent> loginLauncher = activityLiveAuctions2.getLoginLauncher();
                // Hands over the activity's login launcher along with the activity itself.
                AppNavUtil.INSTANCE.launchActivityBasket(loginLauncher, activityLiveAuctions2);
                return;
            case 2:
                int initialIndex2 = ActivityLiveAuctions2.INITIAL_INDEX;
                activityLiveAuctions2.getMainViewModel().showEveryonePays(5000);
                return;
            default:
                int initialIndex3 = ActivityLiveAuctions2.INITIAL_INDEX;
                // A fresh Play Core AppUpdateManager is created on each click; completeUpdate
                // installs an update that was already downloaded in the flexible flow.
                AppUpdateManagerFactory.create(activityLiveAuctions2).completeUpdate();
                return;
        }
    }
}

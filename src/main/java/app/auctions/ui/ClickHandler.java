package app.auctions.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cx.amber.gemporia.appauctions.FragmentAuctionsChannels;
import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;

import app.launch.AppLauncher;
import app.navigation.BottomNavigationHolder;

import uk.co.gemtv.appauctions.R;

/**
 * One listener serves several buttons. action picks the behaviour, and target must match that
 * case's type or the cast throws ClassCastException.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                BottomNavigationHolder navHost = (BottomNavigationHolder)this.target;
                hb.a_2.l("$nH", navHost);
                navHost.popBackStack(R.id.men_auctions_live, false);
                return;
            }
            case 1: {
                AuctionBaseActivity activity = (AuctionBaseActivity)this.target;
                androidx.activity.result.d_2 resultCaller = activity.resultCaller;
                hb.a_2.l("activity", resultCaller);
                // Opens the basket by class name in the checkout module, with an empty intent and
                // the activity's resultCaller.
                AppLauncher.launchActivity(resultCaller, activity, "checkout", "cx.amber.checkout.ActivityBasket", new Intent());
                return;
            }
            case 2: {
                // Same basket launch, but with the launcher passed in and the clicked view's
                // context.
                androidx.activity.result.c_2 launcher = (androidx.activity.result.c_2)this.target;
                Context context = view.getContext();
                AppLauncher.launchActivity(launcher, context, "checkout", "cx.amber.checkout.ActivityBasket", new Intent());
                return;
            }
            case 3: {
                SelectVariationDialog dialog = (SelectVariationDialog)this.target;
                dialog.l0();
                return;
            }
            case 4: {
                FragmentAuctionsChannels channels = (FragmentAuctionsChannels)this.target;
                wi.g_2.v(channels)
                        .k(R.id.action_men_auctions_channels_to_fragmentAuctionsTvSchedule, null, null, null);
                return;
            }
            // Any other action value treats target as the message studio.
            default: {
                FragmentAuctionsMessageStudio studio = (FragmentAuctionsMessageStudio)this.target;
                studio.l0();
            }
        }
    }
}

/*
 * One click listener whose integer action picks both what the click does and how target is cast.
 * Action 0 pops back to the live-auctions destination, and actions 1 and 2 open the basket with a
 * result launcher. Action 3 dismisses a variation dialog, action 4 goes from channels to the TV
 * schedule, and any other value sends the studio message. Target must have the type its action
 * expects, or the cast throws ClassCastException.
 */
package app.auctions.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cx.amber.gemporia.appauctions.FragmentAuctionsChannels;
import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import cx.amber.gemporia.core.AppNavUtil;

import uk.co.gemtv.appauctions.R;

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
                NavController navHost = (NavController)this.target;
                // Passing false keeps the live-auctions destination itself on the stack, so only
                // entries above it are removed.
                navHost.popBackStack(R.id.men_auctions_live, false);
                return;
            }
            case 1: {
                AuctionBaseActivity activity = (AuctionBaseActivity)this.target;
                // Action 1 takes the launcher from the activity, which also serves as the context.
                ActivityResultLauncher resultCaller = activity.getLoginLauncher();
                AppNavUtil.INSTANCE.launchActivityBasket(resultCaller, activity);
                return;
            }
            case 2: {
                ActivityResultLauncher launcher = (ActivityResultLauncher)this.target;
                // Here the target is only the launcher, so the context comes from the clicked
                // view.
                Context context = view.getContext();
                AppNavUtil.INSTANCE.launchActivityBasket(launcher, context);
                return;
            }
            case 3: {
                SelectVariationDialog dialog = (SelectVariationDialog)this.target;
                dialog.dismiss();
                return;
            }
            case 4: {
                FragmentAuctionsChannels channels = (FragmentAuctionsChannels)this.target;
                NavHostFragment.findNavController(channels)
                        .navigate(R.id.action_men_auctions_channels_to_fragmentAuctionsTvSchedule, null, null, null);
                return;
            }
            // Any action value outside 0 to 4 is treated as a studio send.
            default: {
                FragmentAuctionsMessageStudio studio = (FragmentAuctionsMessageStudio)this.target;
                studio.sendMessage();
            }
        }
    }
}

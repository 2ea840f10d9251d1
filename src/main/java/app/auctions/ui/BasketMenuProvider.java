/*
 * Supplies the action-bar menu with a basket item for an AuctionBaseActivity. onCreateMenu
 * inflates the menu, puts a ClickHandler built from 1 and the activity on the basket item's action
 * view, and writes the activity view model's basket count into a badge. onMenuItemSelected opens
 * the basket through AppNavUtil, passing the activity's login launcher. Within this class the
 * badge is written only when the menu is created, because onPrepareMenu is empty.
 */
package app.auctions.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.view.MenuProvider;
import cx.amber.gemporia.core.AppNavUtil;
import timber.log.Timber;

import uk.co.gemtv.appauctions.R;

public final class BasketMenuProvider implements MenuProvider {

    public final AuctionBaseActivity activity;

    public BasketMenuProvider(AuctionBaseActivity auctionBaseActivity) {
        this.activity = auctionBaseActivity;
    }

    /**
     * Only the basket item is handled here. Returning false for any other ID leaves that item to
     * other menu handlers.
     */
    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.basketmenu_basket) {
            AuctionBaseActivity activity = this.activity;
            ActivityResultLauncher resultLauncher = activity.getLoginLauncher();
            AppNavUtil.INSTANCE.launchActivityBasket(resultLauncher, activity);
            return true;
        }

        return false;
    }

    @Override
    public final void onMenuClosed(Menu menu) { }

    @Override
    public final void onPrepareMenu(Menu menu) { }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.men_actionbar_auctions, menu);
        MenuItem menuItem = menu.findItem(R.id.basketmenu_basket);
        if (menuItem == null) {
            Timber.d("mi == NULL");
            return;
        }

        View actionView = menuItem.getActionView();
        if (actionView != null) {
            final AuctionBaseActivity activity = this.activity;
            actionView.setOnClickListener(new ClickHandler(1, activity));
        }
        actionView = menuItem.getActionView();
        if (actionView != null) {
            TextView textView = (TextView) actionView.findViewById(R.id.basketbadge_tv_count);
            if (textView != null) {
                // A missing count counts as 0. For example, a count of 3 shows "3" and leaves the
                // badge visible, since 0 is View.VISIBLE. A null or 0 count shows "0" and hides
                // the badge with INVISIBLE, which keeps its layout space.
                final Integer count = (Integer)this.activity.getAuctionViewModel().basketCount.getValue();
                textView.setText((CharSequence) String.valueOf(count == null ? 0 : count.intValue()));
                final Integer count_2 = (Integer)this.activity.getAuctionViewModel().basketCount.getValue();
                int i = 0;
                if ((count_2 == null ? 0 : count_2.intValue()) <= 0) {
                    i = View.INVISIBLE;
                }
                textView.setVisibility(i);
                return;
            }
        }

        // Reached when the item has no action view, or when the action view has no badge text
        // view.
        Timber.d("actionView == NULL");
    }
}

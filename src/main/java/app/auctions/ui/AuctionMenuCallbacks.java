/*
 * Supplies an options menu for one of two screens, chosen by kind. With kind 0 it inflates a cast
 * menu and wires its media route button to the live auctions activity. With any other kind it adds
 * a share item, and a tap on that item sends the current product's share link through the system
 * chooser. Each branch casts target to its own screen type, so kind and target must agree or a
 * ClassCastException follows.
 */
package app.auctions.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.network.ApiFactory;
import com.google.android.gms.cast.framework.CastButtonFactory;
import cx.amber.auctionslibdata.network.models.AmberProductDetails;
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import cx.amber.gemporia.appauctions.FragmentAuctionsProductDetails;
import cx.amber.gemporia.core.data.ProductShareBroadcastReceiver;
import androidx.core.view.MenuProvider;

import uk.co.gemtv.appauctions.R;

public final class AuctionMenuCallbacks implements MenuProvider {
   /**
    * 0 selects the cast menu on ActivityLiveAuctions2; any other value selects the share menu on
    * FragmentAuctionsProductDetails.
    */
   public final int kind;
   public final Object target;

   public AuctionMenuCallbacks(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public boolean onMenuItemSelected(MenuItem item) {
      switch(this.kind) {
      // The cast menu has no item handled here, so every selection is left to other handlers.
      case 0:
         return false;
      default:
         boolean handled = false;
         if (item.getItemId() == R.id.menshare_share) {
            FragmentAuctionsProductDetails fragment = (FragmentAuctionsProductDetails)this.target;
            // If the view model holds no details yet, nothing is shared, but the tap still counts
            // as handled.
            AmberProductDetails details = fragment.getProductDetailsViewModel().getProductDetails().getValue();
            if (details != null) {
               String chosenComponent = ProductShareBroadcastReceiver.chosenComponent;
               Activity activity = fragment.requireActivity();
               String productCode = details.getProductCode();
               // Written to a static field on ProductShareBroadcastReceiver, so a later share
               // overwrites the earlier code.
               ProductShareBroadcastReceiver.productCode = productCode;
               Intent sendIntent = new Intent("android.intent.action.SEND");
               sendIntent.setType("text/plain");
               sendIntent.putExtra("android.intent.extra.TITLE", "Share");
               // The shared text is the URL built from the product code.
               sendIntent.putExtra("android.intent.extra.TEXT", ApiFactory.buildShareUrl(productCode));
               Intent receiverIntent = new Intent(activity, ProductShareBroadcastReceiver.class);
               int sdkInt = Build.VERSION.SDK_INT;
               PendingIntent broadcast;
               if (Build.VERSION.SDK_INT >= 23) {
                  // Both branches use request code 364 with the same receiver intent, so each
                  // share maps to the same PendingIntent slot.
                  // The chooser fills the chosen app into this intent, which an immutable one would drop.
                  broadcast = PendingIntent.getBroadcast(activity, 364, receiverIntent, PendingIntent.FLAG_MUTABLE);
               } else {
                  broadcast = PendingIntent.getBroadcast(activity, 364, receiverIntent, 134217728);
               }

               // from API 22 the chooser reports the picked target to the broadcast receiver
               if (sdkInt >= 22) {
                  sendIntent = Intent.createChooser(sendIntent, "Share", broadcast.getIntentSender());
                  activity.startActivity(sendIntent);
               } else {
                  // Older platforms get a plain chooser, so no broadcast reports the chosen app.
                  activity.startActivity(Intent.createChooser(sendIntent, "Share"));
               }
            }

            handled = true;
         }

         return handled;
      }
   }

   public void onMenuClosed(Menu menu) {
   }

   public void onCreateMenu(Menu menu, MenuInflater inflater) {
      switch(this.kind) {
      case 0:
         inflater.inflate(R.menu.menu_auctions_cast, menu);
         CastButtonFactory.setUpMediaRouteButton((ActivityLiveAuctions2)this.target, menu, R.id.media_route_menu_item);
         return;
      default:
         // The guard stops a rebuilt menu from gaining a second share item when it is inflated
         // again.
         if (menu.findItem(R.id.menshare_share) == null) {
            inflater.inflate(R.menu.menu_share, menu);
         }
      }
   }

   public void onPrepareMenu(Menu menu) {
   }
}

/*
 * Forwards a chosen subscription frequency to the view model of the screen that hosts the picker.
 * Kind 0 treats the fragment as FragmentAuctionsLive and stores the frequency type id as the
 * current auction's checkout frequency. Any other kind treats it as FragmentAuctionsProductDetails
 * and stores the id as the static item's checkout frequency.
 */
package app.auctions.ui;

import androidx.fragment.app.Fragment;

import cx.amber.auctionslibdata.viewmodels.AuctionsDataViewModel;
import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel;
import app.checkout.FrequencySelectionListener;
import cx.amber.gemporia.appauctions.FragmentAuctionsLive;
import cx.amber.gemporia.appauctions.FragmentAuctionsProductDetails;
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency;

public final class SubscriptionFrequencyListener implements FrequencySelectionListener {
   public final int kind;
   public final Fragment fragment;

   public SubscriptionFrequencyListener(int kind, Fragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   /**
    * The position argument is ignored; only the frequency's type id is passed on.
    */
   public void onFrequencySelected(SettingSubscriptionFrequency frequency, int position) {
      switch(this.kind) {
      case 0: {
         AuctionsDataViewModel auctionViewModel = ((FragmentAuctionsLive)this.fragment).getAuctionViewModel();
         int frequencyTypeId = frequency.getFrequencyTypeId();
         auctionViewModel.setSelectedCurrentAuctionCheckoutFrequencyId(frequencyTypeId);
         break;
      }
      default: {
         ProductDetailsViewModel detailsViewModel = ((FragmentAuctionsProductDetails)this.fragment).getProductDetailsViewModel();
         int frequencyTypeId = frequency.getFrequencyTypeId();
         detailsViewModel.setSelectStaticItemCheckoutFrequencyId(frequencyTypeId);
      }
      }

   }
}

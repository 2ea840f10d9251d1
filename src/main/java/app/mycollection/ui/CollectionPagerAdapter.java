/*
 * ViewPager2 adapter that builds the pages for one collection card. Both the page count and the
 * choice of page follow the card's state. A pending share token turns the pager into a single
 * gift-pending page; otherwise ownership and origin choose between three and four pages.
 * getItemCount returns zero until the extended info is present, so no page is created before then.
 */
package app.mycollection.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard;
import app.mycollection.ui2.CardNotesFragment;
import app.mycollection.ui2.FrontPageCardFragment;
import app.mycollection.ui2.GiftCardPendingFragment;
import app.mycollection.ui2.MapsCardFragment;
import app.mycollection.ui2.MyJewelleryCardDetailsFragment;
import app.mycollection.ui2.SeeMoreFragment;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;

public final class CollectionPagerAdapter extends FragmentStateAdapter {
   public final MyCollectionAuthCard authCard;
   public final String transitionName;

   public CollectionPagerAdapter(FragmentManager fm, Lifecycle life, MyCollectionAuthCard authCard, String transitionName) {
      super(fm, life);
      this.authCard = authCard;
      this.transitionName = transitionName;
   }

   @Override
   public final Fragment createFragment(int position) {
      MyCollectionAuthCard card = this.authCard;
      // A non-empty share-by-me pending token overrides position, so every requested page becomes
      // GiftCardPendingFragment. A null token is treated as empty.
      String it = card.basicInfo.getShareByMePendingToken();
      if((it == null ? "" : it).length() > 0) {
         return new GiftCardPendingFragment();
      }

      Fragment fragment;
      // Positions line up with getItemCount, so position 3 is only requested when the count is 4.
      switch(position) {
      case 0: {
         MyCollectionItemSmall itemSmall = card.basicInfo;
         String name = this.transitionName;
         fragment = new FrontPageCardFragment();
         Bundle bundle = new Bundle();
         // Passed as fragment arguments, which the framework keeps across fragment recreation,
         // unlike constructor fields.
         bundle.putParcelable("cx.amber.gemporia.mycollection.FragmentMyJewelleryCardFrontPage.BK_JEWELLERY_ITEM_SMALL", itemSmall);
         bundle.putString("cx.amber.gemporia.mycollection.FragmentMyJewelleryCardFrontPage.BK_TRANSITION_NAME", name);
         fragment.setArguments(bundle);
         break;
      }
      case 1:
         fragment = new MyJewelleryCardDetailsFragment();
         break;
      case 2:
         // Owners get the notes page at position 2, and everyone else gets the see-more page.
         if(card.basicInfo.isOwnedByCustomer()) {
            fragment = new CardNotesFragment();
         } else {
            fragment = new SeeMoreFragment();
         }
         break;
      case 3:
         fragment = new MapsCardFragment();
         break;
      default:
         // Positions outside 0 to 3 fall back to an empty Fragment.
         fragment = new Fragment();
      }

      return fragment;
   }

   @Override
   public final int getItemCount() {
      MyCollectionAuthCard card = this.authCard;
      MyCollectionItemLarge it = card.extendedInfo;
      int count = 0;
      // Without extended info the count stays 0, even when a pending token exists.
      if(it != null) {
         MyCollectionItemSmall basicInfo = card.basicInfo;
         String token = basicInfo.getShareByMePendingToken();
         if((token == null ? "" : token).length() > 0) {
            count = 1;
         } else {
            if(basicInfo.isOwnedByCustomer()) {
               boolean emptyOrigin = false;
               MyCollectionItemLarge extendedInfo = card.extendedInfo;
               if(extendedInfo != null) {
                  String origin = extendedInfo.getOrigin();
                  // Only an origin that is exactly the empty string drops the fourth page; a null
                  // origin still counts as present. Example: an owned card with origin null gives
                  // 4 pages, and with origin "" gives 3.
                  if(origin != null && origin.length() == 0) {
                     emptyOrigin = true;
                  }
               }

               if(!emptyOrigin) {
                  return 4;
               }
            }

            // Reached for cards not owned by the customer and for owned cards with an empty
            // origin.
            count = 3;
         }
      }

      return count;
   }
}

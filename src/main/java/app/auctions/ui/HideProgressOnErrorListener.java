/*
 * Picasso load callback that ends a loading indicator however the image load finishes. Kind picks
 * the target: 0 is a FragmentImageZoomer whose view model loading flag is set to false. For 1, 2
 * and any other value the target is an image, variation or gallery view holder, and its progress
 * view gets visibility 4. onError and onSuccess run the same code, so the outcome of the load does
 * not change what happens.
 */
package app.auctions.ui;

import android.widget.ProgressBar;

import app.auction.ui.GalleryViewHolder;
import app.auction.ui.ImageVariationViewHolder;
import app.auction.ui.ImageViewHolder;
import cx.amber.gemporia.appauctions.FragmentImageZoomer;
import com.squareup.picasso.Callback;

public final class HideProgressOnErrorListener implements Callback {
   /**
    * Must match the target's type, because each branch casts target without a check.
    */
   public final int kind;
   public final Object target;

   public HideProgressOnErrorListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public void onError(Exception e) {
      switch(this.kind) {
      case 0:
         FragmentImageZoomer zoomer = (FragmentImageZoomer)this.target;
         zoomer.getZoomerViewModel().getLoading().setValue(false);
         break;
      case 1:
         ((ImageViewHolder)this.target).binding.imageviewpageradapterPvActivity.setVisibility(4);
         break;
      case 2:
         ((ProgressBar)((ImageVariationViewHolder)this.target).binding.spinner).setVisibility(4);
         break;
      default:
         ((ProgressBar)((GalleryViewHolder)this.target).binding.footer).setVisibility(4);
      }

   }

   public void onSuccess() {
      switch(this.kind) {
      case 0:
         FragmentImageZoomer zoomer = (FragmentImageZoomer)this.target;
         zoomer.getZoomerViewModel().getLoading().setValue(false);
         break;
      case 1:
         ((ImageViewHolder)this.target).binding.imageviewpageradapterPvActivity.setVisibility(4);
         break;
      case 2:
         ((ProgressBar)((ImageVariationViewHolder)this.target).binding.spinner).setVisibility(4);
         break;
      default:
         ((ProgressBar)((GalleryViewHolder)this.target).binding.footer).setVisibility(4);
      }

   }
}

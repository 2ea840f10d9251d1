package app.auctions.ui;

import android.widget.ProgressBar;

import app.auction.ui.GalleryViewHolder;
import app.auction.ui.ImageVariationViewHolder;
import app.auction.ui.ImageViewHolder;
import cx.amber.gemporia.appauctions.FragmentImageZoomer;
import images.ImageLoadCallback;

/**
 * Kind 0 expects a FragmentImageZoomer, kind 1 an ImageViewHolder, kind 2 an
 * ImageVariationViewHolder, and any other kind a GalleryViewHolder.
 */
public final class HideProgressOnErrorListener implements ImageLoadCallback {
   public final int kind;
   public final Object target;

   public HideProgressOnErrorListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The exception is ignored. Failure and onCancelled do the same work, so their switches must
    * change together.
    */
   public void onFailure(Exception e) {
      switch(this.kind) {
      case 0:
         FragmentImageZoomer zoomer = (FragmentImageZoomer)this.target;
         // Clears the zoomer's loading flag so loading stops on a failed image.
         zoomer.getZoomerViewModel().loading.update(false);
         break;
      case 1:
         ((ProgressBar)((ImageViewHolder)this.target).binding.progressBar).setVisibility(4);
         break;
      case 2:
         ((ProgressBar)((ImageVariationViewHolder)this.target).binding.progressBar).setVisibility(4);
         break;
      default:
         ((ProgressBar)((GalleryViewHolder)this.target).binding.progressBar).setVisibility(4);
      }

   }

   public void onCancelled() {
      switch(this.kind) {
      case 0:
         FragmentImageZoomer zoomer = (FragmentImageZoomer)this.target;
         zoomer.getZoomerViewModel().loading.update(false);
         break;
      case 1:
         ((ProgressBar)((ImageViewHolder)this.target).binding.progressBar).setVisibility(4);
         break;
      case 2:
         ((ProgressBar)((ImageVariationViewHolder)this.target).binding.progressBar).setVisibility(4);
         break;
      default:
         ((ProgressBar)((GalleryViewHolder)this.target).binding.progressBar).setVisibility(4);
      }

   }
}

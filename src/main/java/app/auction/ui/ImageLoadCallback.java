/*
 * Ties an auction cell's image visibility to the animation lifecycle: on start it marks the
 * holder's image as loaded, records the adapter's current auctionData and shows the image; on end
 * it clears the flag and hides the image with INVISIBLE.
 */
package app.auction.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ImageLoadCallback extends androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback {

  public final AuctionViewHolder holder;
  public final ProductHeaderAdapter callbacks;

  public ImageLoadCallback(final AuctionViewHolder holder, ProductHeaderAdapter callbacks) {
    this.holder = holder;
    this.callbacks = callbacks;
  }

  @Override
  public void onAnimationEnd(final Drawable errorDrawable) {
    holder.imageLoaded = false;
    holder.binding.image.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationStart(final Drawable drawable) {
    holder.imageLoaded = true;
    holder.currentAuction = callbacks.auctionData;
    holder.binding.image.setVisibility(View.VISIBLE);
  }
}

/*
 * Holds one pager page's binding and its ImagePagerAdapter; the adapter's bind code reads the
 * image and progress views from binding and passes owner to its click listener.
 */
package app.auction.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.databinding.ImageviewPageradapterBinding;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;

  public final ImagePagerAdapter owner;
  public final ImageviewPageradapterBinding binding;

  public ImageViewHolder(ImagePagerAdapter owner, ImageviewPageradapterBinding binding) {
    super(binding.getRoot());
    this.owner = owner;
    this.binding = binding;
  }
}

package app.auction.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import imagebinding.ImageItemBinding;

/**
 * Holds one image page binding and its adapter, which onBindViewHolder passes as the click owner.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {

  public final ImagePagerAdapter owner;
  public final ImageItemBinding binding;

  public ImageViewHolder(ImagePagerAdapter owner, ImageItemBinding binding) {
    super((ConstraintLayout) binding.root);
    this.owner = owner;
    this.binding = binding;
  }
}

/*
 * Holder that keeps an image-with-caption block cell binding and uses its root as the item view.
 */
package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.databinding.CellBlockImageWithCaptionBinding;

public final class RootViewHolder extends RecyclerView.ViewHolder {
   public final CellBlockImageWithCaptionBinding binding;

   public RootViewHolder(CellBlockImageWithCaptionBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}

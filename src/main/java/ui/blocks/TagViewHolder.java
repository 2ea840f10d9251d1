/*
 * Holder that keeps a warning block cell binding and uses its root as the item view.
 */
package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.databinding.CellBlockWarningBinding;

public final class TagViewHolder extends RecyclerView.ViewHolder {
   public final CellBlockWarningBinding binding;

   public TagViewHolder(CellBlockWarningBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}

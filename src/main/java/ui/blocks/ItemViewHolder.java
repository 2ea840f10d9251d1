/*
 * Holder that keeps a text-only block cell binding and uses its root as the item view.
 */
package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.databinding.CellBlockTextOnlyBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public final CellBlockTextOnlyBinding binding;

   public ItemViewHolder(CellBlockTextOnlyBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}

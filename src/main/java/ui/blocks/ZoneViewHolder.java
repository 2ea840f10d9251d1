/*
 * Holder that keeps a table block cell binding and uses its root as the item view.
 */
package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.databinding.CellBlockTableBinding;

public final class ZoneViewHolder extends RecyclerView.ViewHolder {
   public final CellBlockTableBinding binding;

   public ZoneViewHolder(CellBlockTableBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}

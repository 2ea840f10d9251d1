/*
 * Holder for an adapter title cell that also keeps a reference to its BlockAdapter.
 */
package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.data.adapters.blockadapter.BlockAdapter;

import cx.amber.gemporia.core.databinding.CellAdapterTitleBinding;

public final class BlockAdapterViewHolder extends RecyclerView.ViewHolder {
   public final BlockAdapter adapter;
   public final CellAdapterTitleBinding binding;

   public BlockAdapterViewHolder(BlockAdapter adapter, CellAdapterTitleBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
      // The title cell starts hidden (8 is View.GONE), so it takes no space until something makes
      // it visible.
      binding.getRoot().setVisibility(8);
   }
}

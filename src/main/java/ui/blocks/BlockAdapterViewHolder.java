package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.core.data.adapters.blockadapter.BlockAdapter;

import ui.binding.TextItemBinding;

public final class BlockAdapterViewHolder extends RecyclerView.ViewHolder {
   public final BlockAdapter adapter;
   public final TextItemBinding binding;

   public BlockAdapterViewHolder(BlockAdapter adapter, TextItemBinding binding) {
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
      // 8 is View.GONE, so the row starts hidden and takes no space.
      binding.root.setVisibility(8);
   }
}

package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import app.platform.NestedListBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
   public final NestedListBinding binding;

   public ItemViewHolder(NestedListBinding binding) {
      // The view holder is built on the nested-list binding's root view.
      super(binding.getRoot());
      this.binding = binding;
   }
}

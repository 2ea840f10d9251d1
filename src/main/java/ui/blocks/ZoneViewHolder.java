package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import progress.CircleProgressBinding;

public final class ZoneViewHolder extends RecyclerView.ViewHolder {
   public final CircleProgressBinding binding;

   public ZoneViewHolder(CircleProgressBinding binding) {
      // The view holder is built on the progress binding's root view.
      super(binding.getRoot());
      this.binding = binding;
   }
}

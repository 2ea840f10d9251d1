package ui.blocks;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.container.ContainerBinding;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
   public ConstraintViewHolder(ContainerBinding binding) {
      // The binding's root must be a ConstraintLayout, or this cast throws.
      super((ConstraintLayout)binding.root);
   }
}

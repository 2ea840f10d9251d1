package ui.blocks;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import v2.CheckoutFrequencyBinding;

public final class RootViewHolder extends RecyclerView.ViewHolder {
   public final CheckoutFrequencyBinding binding;

   public RootViewHolder(CheckoutFrequencyBinding binding) {
      // The binding's root must be a ConstraintLayout, or this cast throws.
      super((ConstraintLayout)binding.root);
      this.binding = binding;
   }
}

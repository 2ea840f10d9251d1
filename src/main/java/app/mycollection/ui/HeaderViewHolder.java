/*
 * Row holder that keeps a title item binding and uses its constraint layout root as the item view.
 * It adds no binding logic of its own.
 */
package app.mycollection.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.title.TitleItemBinding;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
   public final TitleItemBinding binding;

   public HeaderViewHolder(TitleItemBinding binding) {
      super((ConstraintLayout)binding.root);
      this.binding = binding;
   }
}

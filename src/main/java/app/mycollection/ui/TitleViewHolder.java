/*
 * Row holder for a title item. setTitle writes the given string into the binding's title text
 * view, and GemstoneAdapter uses it for both the section title and the gemstone titles.
 */
package app.mycollection.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.title.TitleItemBinding;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
   public final TitleItemBinding binding;

   public TitleViewHolder(TitleItemBinding binding) {
      super((ConstraintLayout)binding.root);
      this.binding = binding;
   }

   public final void setTitle(String title) {
      ((TextView)this.binding.title).setText(title);
   }
}

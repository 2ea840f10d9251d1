/*
 * Row holder for a key-value cell that takes its key as a string rather than a resource id.
 */
package app.mycollection.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.KeyValueCellBinding;

public final class ValueViewHolder extends RecyclerView.ViewHolder {
   public final KeyValueCellBinding binding;

   public ValueViewHolder(KeyValueCellBinding binding) {
      super(binding.root);
      this.binding = binding;
   }

   // Hides the row when there is no value.
   public final void bindValue(String key, String value) {
      KeyValueCellBinding cell = this.binding;
      // Only null hides the pair; an empty string or "0" still shows, unlike in
      // QuantityViewHolder. 8 is View.GONE and 0 is View.VISIBLE.
      cell.key.setVisibility(value == null ? 8 : 0);
      int visibility = value == null ? 8 : 0;
      TextView valueView = cell.value;
      valueView.setVisibility(visibility);
      cell.key.setText(key);
      valueView.setText(value);
   }
}

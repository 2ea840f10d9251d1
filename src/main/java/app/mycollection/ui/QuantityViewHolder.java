/*
 * Row holder for a key-value cell. Its bindQuantity shows or hides the key and value together,
 * depending on the value.
 */
package app.mycollection.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.KeyValueCellBinding;

public final class QuantityViewHolder extends RecyclerView.ViewHolder {
   public final KeyValueCellBinding binding;

   public QuantityViewHolder(KeyValueCellBinding binding) {
      super(binding.root);
      this.binding = binding;
   }

   // Hides the row when the value is missing, "null" or "0".
   public final void bindQuantity(int keyId, String value) {
      // The "null" removal is case-insensitive and strips every occurrence, so "NULL" or
      // "nullnull" also count as empty, while "2 null" leaves "2 " and stays visible.
      int length = (value != null ? kotlin.text.StringsKt.replace(value, "null", "", true) : "").length();
      String newValue;
      if(length != 0 && (value == null || !value.equals("0"))) {
         newValue = value;
      } else {
         newValue = null;
      }

      KeyValueCellBinding cell = this.binding;
      // 8 and 0 are View.GONE and View.VISIBLE, so a hidden row takes no space. The raw value is
      // still written to the text view below.
      cell.key.setVisibility(newValue == null ? 8 : 0);
      cell.value.setVisibility(newValue == null ? 8 : 0);
      cell.key.setText(keyId);
      cell.value.setText(value);
   }
}

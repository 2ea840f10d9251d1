/*
 * Keeps the KeyValueBinding whose root is the item view; ProductDetailsAdapter fills its key and
 * value texts.
 */
package app.detail.adapter;

import androidx.recyclerview.widget.g2_2;

import cells.KeyValueBinding;

public final class KeyValueViewHolder extends g2_2 {
	public final KeyValueBinding binding;

	public KeyValueViewHolder(KeyValueBinding keyValueBinding) {
		super(keyValueBinding.rootView);
		this.binding = keyValueBinding;
	}
}

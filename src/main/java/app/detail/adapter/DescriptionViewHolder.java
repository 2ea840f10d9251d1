/*
 * Keeps the TextCellBinding whose root is the item view; ProductDetailsAdapter sets its text to a
 * description row's value.
 */
package app.detail.adapter;

import androidx.recyclerview.widget.g2_2;

import cells.TextCellBinding;

public final class DescriptionViewHolder extends g2_2 {
	public final TextCellBinding binding;

	public DescriptionViewHolder(TextCellBinding textCellBinding) {
		super(textCellBinding.rootView);
		this.binding = textCellBinding;
	}
}

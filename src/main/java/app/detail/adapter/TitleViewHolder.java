/*
 * Keeps the TextCellBinding whose root is the item view; ProductDetailsAdapter sets its text to a
 * title row's value.
 */
package app.detail.adapter;

import androidx.recyclerview.widget.g2_2;

import cells.TextCellBinding;

public final class TitleViewHolder extends g2_2 {
	public final TextCellBinding binding;

	public TitleViewHolder(TextCellBinding textCellBinding) {
		super(textCellBinding.rootView);
		this.binding = textCellBinding;
	}
}

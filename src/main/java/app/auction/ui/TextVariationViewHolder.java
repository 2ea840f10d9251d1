/*
 * Holds the label of one text variation cell, which also serves as the trailing learn-size row.
 */
package app.auction.ui;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.TextItemBinding;

public final class TextVariationViewHolder extends RecyclerView.ViewHolder {
    public final TextItemBinding binding;

    public TextVariationViewHolder(TextItemBinding textItemBinding) {
        super(textItemBinding.root);
        this.binding = textItemBinding;
    }
}

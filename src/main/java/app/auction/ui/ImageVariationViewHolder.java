/*
 * Holds the views of one variation cell that shows a colour image together with its name.
 */
package app.auction.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.FilterDropdownBinding;

public final class ImageVariationViewHolder extends RecyclerView.ViewHolder {
    public final FilterDropdownBinding binding;

    public ImageVariationViewHolder(FilterDropdownBinding filterDropdownBinding) {
        super(filterDropdownBinding.getRoot());
        this.binding = filterDropdownBinding;
    }
}

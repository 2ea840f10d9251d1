/*
 * Holder for a loading row; it keeps no view references beyond its root.
 */
package app.auction.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.LoadingBinding;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(LoadingBinding loadingBinding) {
        super(loadingBinding.rootView);
    }
}

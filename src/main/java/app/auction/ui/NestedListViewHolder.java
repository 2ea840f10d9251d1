/*
 * Hosts a horizontally scrolling child list inside a cell of the parent list: the constructor
 * creates a GalleryAdapter fed by the owner's differ and attaches it with a horizontal,
 * non-reversed LinearLayoutManager.
 */
package app.auction.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auctions.ui.MoreDealsAdapter;

import app.platform.NestedListBinding;

/**
 * View holder hosting a nested horizontal RecyclerView.
 */
public final class NestedListViewHolder extends RecyclerView.ViewHolder {
  public final NestedListBinding binding;
  public final GalleryAdapter adapter;

  public NestedListViewHolder(final MoreDealsAdapter owner, final NestedListBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    // The cast throws ClassCastException if the owner's differ is not an ImageBinder.
    adapter = new GalleryAdapter(false, ((ImageBinder) owner.differ));
    final var rv = (RecyclerView) binding.recycler;
    binding.getRoot().getContext();
    rv.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.HORIZONTAL, false));
    ((RecyclerView) binding.recycler).setAdapter(adapter);
  }
}

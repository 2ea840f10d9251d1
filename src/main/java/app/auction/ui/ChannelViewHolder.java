/*
 * Holds a channel cell's ChannelBinding and the adapter that created it; ChannelAdapter's bind
 * code reads both, passing owner to the click listener.
 */
package app.auction.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.ChannelBinding;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
  public final ChannelAdapter owner;
  public final ChannelBinding binding;

  public ChannelViewHolder(final ChannelAdapter owner, final ChannelBinding binding) {
    super(binding.rootView);
    this.owner = owner;
    this.binding = binding;
  }
}

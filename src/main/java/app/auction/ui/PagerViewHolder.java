/*
 * Hosts a ViewPager2 of images inside a parent list cell. The constructor builds an
 * ImagePagerAdapter around the parent's delegate, cast to ImageBinder, attaches it to the pager
 * held in binding.footer, and registers a PageChangeListener given this holder so page changes
 * reach it.
 */
package app.auction.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import binding.PlaceholderBinding;

import app.auctions.ui.PageChangeListener;
import app.auctions.ui.StudioMessageAdapter;

public final class PagerViewHolder extends RecyclerView.ViewHolder {
  public final StudioMessageAdapter adapterRef;
  public final PlaceholderBinding binding;
  public final ImagePagerAdapter imageAdapter;

  public PagerViewHolder(final StudioMessageAdapter adapter, final PlaceholderBinding binding) {
    super(binding.rootView);
    adapterRef = adapter;
    this.binding = binding;
    imageAdapter = new ImagePagerAdapter((ImageBinder) adapter.delegate);
    final ViewPager2 pager = (ViewPager2) binding.footer;
    pager.setAdapter(imageAdapter);
    pager.registerOnPageChangeCallback(new PageChangeListener(2, this));
  }
}

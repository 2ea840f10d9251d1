/*
 * Holds the bound views of a product detail cell and wires its basket controls to click listeners
 * taken from the adapter passed in at construction. The imageLoaded and currentAuction fields are
 * written by ImageLoadCallback when the image animation starts and ends.
 */
package app.auction.ui;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import binding.ProductDetailBinding;

import cx.amber.auctionslibdata.network.models.AmberAuctionData;

import androidx.core.text.HtmlCompat;

/**
 * View holder for an auction's product detail cell.
 */
public final class AuctionViewHolder extends RecyclerView.ViewHolder {

  public boolean imageLoaded;
  public AmberAuctionData currentAuction;
  public final ProductHeaderAdapter config;
  public final ProductDetailBinding binding;

  public AuctionViewHolder(final ProductHeaderAdapter anAdapter, final ProductDetailBinding binding) {
    super(binding.rootLayout);
    config = anAdapter;
    this.binding = binding;
    final var basketPanel = binding.basketPanel;
    // With no primary listener the add-to-basket button and the frame are removed from the layout
    // (GONE), so the cell has no tappable basket control.
    basketPanel.addToBasketButton.setVisibility(config.onPrimaryClickListener == null ? View.GONE : View.VISIBLE);
    binding.frame.setVisibility(config.onPrimaryClickListener == null ? View.GONE : View.VISIBLE);
    final var v0 = basketPanel.addToBasketButton;
    v0.setTag("LiveAuctions_NormalBtn");
    v0.setOnClickListener(config.onPrimaryClickListener);
    final var v1 = (RadioButton) basketPanel.subscribeRadio;
    // Both radio buttons report to the same secondary listener, which receives the clicked view.
    v1.setOnClickListener(config.onSecondaryClickListener);
    final var v2 = (RadioButton) basketPanel.oneTimeRadio;
    v2.setOnClickListener(config.onSecondaryClickListener);
  }

  public static void bindTitle(final AuctionViewHolder h) {
    // Parses the adapter's productTitle as HTML in legacy mode (flag 0), so markup in the title is
    // rendered rather than shown as literal text.
    h.binding.nameText.setText(HtmlCompat.fromHtml(h.config.productTitle, 0));
  }
}

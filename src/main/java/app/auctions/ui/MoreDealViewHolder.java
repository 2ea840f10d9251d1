/*
 * Card holder for the more-deals list. It keeps the product-card binding and the adapter that
 * created it, and MoreDealsAdapter's bind code uses that adapter to reach its fragment.
 */
package app.auctions.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.ProductCardBinding;

public final class MoreDealViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;

    public final ProductCardBinding binding;
    public final MoreDealsAdapter adapter;

    public MoreDealViewHolder(MoreDealsAdapter moreDealsAdapter, ProductCardBinding productCardBinding) {
        super(productCardBinding.rootView);
        this.adapter = moreDealsAdapter;
        this.binding = productCardBinding;
    }
}

package app.auctions.ui;

import androidx.recyclerview.widget.g2_2;

import binding.ProductCardBinding;

public final class MoreDealViewHolder extends g2_2 {
    public static final int $stable = 0;

    public final ProductCardBinding binding;
    public final MoreDealsAdapter adapter;

    /**
     * Keeps the adapter so binding can reach the fragment stored in its items.
     */
    public MoreDealViewHolder(MoreDealsAdapter moreDealsAdapter, ProductCardBinding productCardBinding) {
        super(productCardBinding.rootView);
        this.adapter = moreDealsAdapter;
        this.binding = productCardBinding;
    }
}

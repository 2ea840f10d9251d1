/*
 * Binds one product card in the product list and switches it between its request-a-demo look and
 * its queued look. The holder keeps the owning adapter, the card's views and the product it
 * currently shows. The product must be assigned before bindQueuedState or hideProgress runs, or
 * each method throws an uninitialized-property error naming "product". A tap anywhere on the card
 * goes to a CellClickListener built with the adapter, code 4 and this holder.
 */
package app.auction.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import binding.ProductCardBinding;


import cx.amber.auctionslibdata.network.models.AmberProduct;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

import app.auctions.ui.CellClickListener;

import kotlin.jvm.internal.Intrinsics;

import uk.co.gemtv.appauctions.R;

public final class AuctionProductViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public static final int DEFAULT_POSITION = 0;
    public final ProductListAdapter adapter;
    /**
     * Stays null until the binder assigns the product shown by this card.
     */
    public AmberProduct product;
    public final ProductCardBinding binding;

    public AuctionProductViewHolder(ProductListAdapter productListAdapter, ProductCardBinding productCardBinding) {
        super(productCardBinding.rootView);
        this.adapter = productListAdapter;
        this.binding = productCardBinding;
        productCardBinding.rootView.setOnClickListener(new CellClickListener(productListAdapter, 4, this));
    }

    public final void bindQueuedState() {
        ProductCardBinding productCardBinding = this.binding;
        // This list is used as the product detail ids that already have a demo queued.
        List requestedIds = this.adapter.getProducts();
        AmberProduct amberProduct = this.product;
        String str = "product";
        if (amberProduct != null) {
            // The card counts as queued when the product's detail id is in that list. For example,
            // id 17 with the list [17, 20] gives the tick icon, the queued text and a disabled
            // label.
            boolean contains = requestedIds.contains(amberProduct.getProductDetailId());
            productCardBinding.priceText.setText(productCardBinding.getRoot().getContext().getResources().getString(contains ? R.string.demo_n_queued : R.string.request_n_a_demo));
            Resources resources = productCardBinding.getRoot().getContext().getResources();
            Drawable b4 = ResourcesCompat.getDrawable(resources, contains ? R.drawable.ic_action_tick_themed : R.drawable.ic_action_livetv_themed, null);
            // Puts the icon above the text and clears the left, right and bottom drawable slots.
            productCardBinding.priceText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, b4, (Drawable) null, (Drawable) null);
            // The label is disabled when the product is queued and enabled when it is not, so a
            // recycled card does not keep the state of its previous product.
            productCardBinding.priceText.setEnabled(!contains);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException(str);
        throw null;
    }

    public final void hideProgress() {
        ProductCardBinding productCardBinding = this.binding;
        List emptyList = this.adapter.getEmptyList();
        AmberProduct amberProduct = this.product;
        if (amberProduct != null) {
            emptyList.contains(amberProduct.getProductDetailId());
            ((ProgressBar) productCardBinding.loadingBar).setVisibility(4);
            productCardBinding.priceText.setVisibility(0);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("product");
        throw null;
    }

    public final void clearSelected() {
        // Only clears the root view's selected flag.
        this.binding.getRoot().setSelected(false);
    }
}

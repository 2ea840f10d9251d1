package app.auction.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager2.widget.ViewPager2;

import checks.NullChecks;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.cart.CartTracker;

import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel;
import app.auctions.ui.SelectVariationDialog;
import app.auctions.ui.VariationSelector;

import binding.FilterDropdownBinding;
import binding.ProductCardBinding;

import cx.amber.auctionslibdata.network.models.AmberProduct;
import cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo;
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;
import cx.amber.gemporia.core.data.network.models.AmberProductVariation;

import java.util.ArrayList;

import models.AuctionItem;

import launcher.AppLauncher;

import navigation.ApiLevelCheck;

import uk.co.gemtv.appauctions.R;

import views.ViewFinder;

/**
 * Handles three kinds of click, chosen by action. The types of first, second and third depend on
 * the action, and a mismatch fails with ClassCastException in onClick. Action 0 requests a demo
 * for a product card. Action 1 opens the product's auction details. Any other value confirms the
 * choice in a SelectVariationDialog.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    // Selects which click behaviour onClick runs.
    public final int action;

    /**
     * The caller must pass objects in the order and of the types that the chosen action's case
     * casts them to.
     */
    public ItemClickListener(Object obj, Object obj2, Object obj3, int i2) {
        this.action = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i2 = this.action;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        boolean z = false;
        switch (i2) {
            case 0:
                AmberProduct amberProduct = (AmberProduct) obj3;
                AuctionProductViewHolder auctionProductViewHolder = (AuctionProductViewHolder) obj2;
                ProductListAdapter productListAdapter = (ProductListAdapter) obj;
                NullChecks.checkParameter("$product", amberProduct);
                NullChecks.checkParameter("this$0", auctionProductViewHolder);
                NullChecks.checkParameter("this$1", productListAdapter);
                // The loading state is shown only when no demo has been requested yet. Products
                // already requested keep their price text.
                if (!amberProduct.getHasCustomerRequested()) {
                    ProductCardBinding productCardBinding = auctionProductViewHolder.binding;
                    ((ProgressBar) productCardBinding.progressBar).setVisibility(0);
                    // 4 is View.INVISIBLE, so the text still takes up its space and the card keeps
                    // its size while the spinner shows.
                    productCardBinding.priceText.setVisibility(4);
                }
                DismissListener dismissListener = productListAdapter.selectionListener;
                if (dismissListener != null) {
                    auctionProductViewHolder.getBindingAdapterPosition();
                    // Any DismissListener that is not a FragmentMoreDealsRequestDemo throws
                    // ClassCastException here.
                    FragmentMoreDealsRequestDemo fragmentMoreDealsRequestDemo = (FragmentMoreDealsRequestDemo) dismissListener;
                    if (!amberProduct.getHasCustomerRequested()) {
                        AmberLiveChannel amberLiveChannel = (AmberLiveChannel) fragmentMoreDealsRequestDemo.getLiveViewModel().currentChannel.getValue();
                        // Without a current live channel, no demo request is posted.
                        if (amberLiveChannel != null) {
                            ProductDetailsViewModel productDetailsViewModel = (ProductDetailsViewModel) fragmentMoreDealsRequestDemo.detailsViewModel.getValue();
                            productDetailsViewModel.demoRequests.setValue(new AuctionItem(amberLiveChannel.getChannelId(), amberProduct.getProductDetailId()));
                        }
                    }
                    return;
                }
                return;
            case 1:
                ProductListAdapter productListAdapter2 = (ProductListAdapter) obj;
                AuctionProductViewHolder auctionProductViewHolder2 = (AuctionProductViewHolder) obj2;
                AmberProduct amberProduct2 = (AmberProduct) obj3;
                NullChecks.checkParameter("this$0", productListAdapter2);
                NullChecks.checkParameter("this$1", auctionProductViewHolder2);
                NullChecks.checkParameter("$product", amberProduct2);
                DismissListener dismissListener2 = productListAdapter2.selectionListener;
                if (dismissListener2 != null) {
                    auctionProductViewHolder2.getBindingAdapterPosition();
                    FragmentMoreDealsRequestDemo fragmentMoreDealsRequestDemo2 = (FragmentMoreDealsRequestDemo) dismissListener2;
                    AmberLiveChannel amberLiveChannel2 = (AmberLiveChannel) fragmentMoreDealsRequestDemo2.getLiveViewModel().currentChannel.getValue();
                    if (amberLiveChannel2 != null) {
                        ProductDetailsViewModel productDetailsViewModel2 = (ProductDetailsViewModel) fragmentMoreDealsRequestDemo2.detailsViewModel.getValue();
                        productDetailsViewModel2.selectAuction(0, amberLiveChannel2.getWebsiteId(), amberProduct2.getProductCode());
                    }
                    // Navigate only when the details screen is not already current, so a repeated
                    // tap does not push it again.
                    ApiLevelCheck f2 = ViewFinder.findNavController(fragmentMoreDealsRequestDemo2).getCurrentDestination();
                    if (f2 != null && f2.id == R.id.fragmentAuctionsProductDetails2) {
                        z = true;
                    }
                    if (!z) {
                        ViewFinder.findNavController(fragmentMoreDealsRequestDemo2).navigate(R.id.action_men_auctions_more_to_fragmentAuctionsProductDetails2, null, null, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                SelectVariationDialog selectVariationDialog = (SelectVariationDialog) obj3;
                ArrayList arrayList = (ArrayList) obj2;
                String str = (String) obj;
                int i5 = SelectVariationDialog.DEFAULT_FLAG;
                NullChecks.checkParameter("this$0", selectVariationDialog);
                NullChecks.checkParameter("$variations", arrayList);
                FilterDropdownBinding filterDropdownBinding = selectVariationDialog.binding;
                NullChecks.checkNotNull(filterDropdownBinding);
                // The page one past the last variation is the trailing footer. It has no list
                // entry, so calling get with this index would throw. Instead it opens the ring
                // sizer tool, and the dialog stays open.
                if (((ViewPager2) filterDropdownBinding.spinner).getCurrentItem() == arrayList.size()) {
                    FirebaseAnalytics firebaseAnalytics = CartTracker.analytics;
                    // Analytics is logged only when CartTracker.analytics has been set; otherwise
                    // this step is skipped.
                    if (firebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content_type", "RING_SIZE_BOX");
                        bundle.putString("item_id", "LEARN_SIZE");
                        firebaseAnalytics.a(bundle, "select_content");
                    }
                    Context context = selectVariationDialog.requireContext();
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("cx.amber.gemporia.core.data.BundleKeys.variations", arrayList);
                    ActivityResultLauncher activityResultLauncher = selectVariationDialog.resultLauncher;
                    NullChecks.checkParameter("activity", activityResultLauncher);
                    // The activity is launched by module and class name through the dialog's own
                    // result launcher, so the result comes back to the dialog.
                    AppLauncher.launchModuleActivity(activityResultLauncher, context, "ringsizertool", "cx.amber.ringsizertool.ActivityBelroTra", intent);
                    return;
                }
                FilterDropdownBinding filterDropdownBinding2 = selectVariationDialog.binding;
                NullChecks.checkNotNull(filterDropdownBinding2);
                // The variation's String.valueOf text is what gets logged as item_id.
                String valueOf = String.valueOf(arrayList.get(((ViewPager2) filterDropdownBinding2.spinner).getCurrentItem()));
                FirebaseAnalytics firebaseAnalytics2 = CartTracker.analytics;
                if (firebaseAnalytics2 != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("content_type", "RING_SIZE_BOX");
                    bundle2.putString("item_id", valueOf);
                    firebaseAnalytics2.a(bundle2, "select_content");
                }
                // With no parent sheet, the selection is not delivered, but the dialog is still
                // dismissed.
                VariationSelector variationSelector = selectVariationDialog.parentSheet;
                if (variationSelector != null) {
                    FilterDropdownBinding filterDropdownBinding3 = selectVariationDialog.binding;
                    NullChecks.checkNotNull(filterDropdownBinding3);
                    Object obj4 = arrayList.get(((ViewPager2) filterDropdownBinding3.spinner).getCurrentItem());
                    NullChecks.checkExpression("variations[viewBinding.s\u2026iationpicker.currentItem]", obj4);
                    NullChecks.checkExpression("productTitle", str);
                    variationSelector.postSelection((AmberProductVariation) obj4, str);
                }
                selectVariationDialog.dismiss();
                return;
        }
    }

    /**
     * This constructor fixes action 1. Its argument order is the reverse of the fields: the
     * adapter goes to third and the product to first, which matches the casts in case 1.
     */
    public ItemClickListener(ProductListAdapter productListAdapter, AuctionProductViewHolder auctionProductViewHolder, AmberProduct amberProduct) {
        this.action = 1;
        this.third = productListAdapter;
        this.second = auctionProductViewHolder;
        this.first = amberProduct;
    }
}

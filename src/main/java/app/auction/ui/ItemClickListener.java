/*
 * One click handler whose behaviour is chosen by action. Action 0 asks for a demo of a product,
 * action 1 opens that product's details, and any other value confirms the page chosen in a
 * variation picker dialog. The three Object fields carry that case's arguments and are cast back
 * in onClick, so callers must pass them in the order each case expects. The product cases reach
 * the fragment through the adapter's selection listener and its view models. The dialog case logs
 * the choice to analytics and either hands it to the parent sheet or launches an activity for a
 * result.
 */
package app.auction.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.cart.CartTracker;

import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel;
import app.auctions.ui.SelectVariationDialog;
import app.auctions.ui.VariationSelector;
import binding.FilterDropdownBinding;

import uk.co.gemtv.appauctions.databinding.DialogSelectVariation2Binding;
import binding.ProductCardBinding;

import cx.amber.auctionslibdata.network.models.AmberProduct;
import cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo;
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;
import cx.amber.gemporia.core.data.network.models.AmberProductVariation;

import java.util.ArrayList;

import cx.amber.gemporia.core.data.structs.PotentialDemoRequest;

import cx.amber.gemporia.core.AppNavUtil;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import uk.co.gemtv.appauctions.R;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * For actions 0 and 1, first is the product, second the card holder and third the adapter. For
     * other actions, first is the dialog, second its variation list and third the string passed on
     * with the selection.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    // Selects which click behaviour onClick runs.
    public final int action;

    /**
     * The arguments are stored as given; their types must match what the chosen case casts them
     * to, or onClick throws a ClassCastException.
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
                // The loading state is shown only for a product that has not been requested yet; a
                // product already requested keeps its label.
                if (!amberProduct.getHasCustomerRequested()) {
                    ProductCardBinding productCardBinding = auctionProductViewHolder.binding;
                    ((ProgressBar) productCardBinding.loadingBar).setVisibility(0);
                    productCardBinding.priceText.setVisibility(4);
                }
                // With no selection listener, nothing more happens.
                ProductSelectionListener dismissListener = productListAdapter.getSelectionListener();
                if (dismissListener != null) {
                    auctionProductViewHolder.getBindingAdapterPosition();
                    // The listener is cast to FragmentMoreDealsRequestDemo, so it must be that
                    // fragment.
                    FragmentMoreDealsRequestDemo fragmentMoreDealsRequestDemo = (FragmentMoreDealsRequestDemo) dismissListener;
                    if (!amberProduct.getHasCustomerRequested()) {
                        // If no channel is selected, no request is recorded.
                        AmberLiveChannel amberLiveChannel = fragmentMoreDealsRequestDemo.getAuctionsViewModel().getSelectedChannel().getValue();
                        if (amberLiveChannel != null) {
                            ProductDetailsViewModel productDetailsViewModel = fragmentMoreDealsRequestDemo.getChannelViewModel();
                            // The request pairs the channel id with the product detail id; for
                            // example, channel 3 and detail 17 give PotentialDemoRequest(3, 17).
                            productDetailsViewModel.setPotentialDemoRequest(new PotentialDemoRequest(amberLiveChannel.getChannelId(), amberProduct.getProductDetailId()));
                        }
                    }
                    return;
                }
                return;
            case 1:
                ProductListAdapter productListAdapter2 = (ProductListAdapter) obj;
                AuctionProductViewHolder auctionProductViewHolder2 = (AuctionProductViewHolder) obj2;
                AmberProduct amberProduct2 = (AmberProduct) obj3;
                ProductSelectionListener dismissListener2 = productListAdapter2.getSelectionListener();
                if (dismissListener2 != null) {
                    auctionProductViewHolder2.getBindingAdapterPosition();
                    FragmentMoreDealsRequestDemo fragmentMoreDealsRequestDemo2 = (FragmentMoreDealsRequestDemo) dismissListener2;
                    AmberLiveChannel amberLiveChannel2 = fragmentMoreDealsRequestDemo2.getAuctionsViewModel().getSelectedChannel().getValue();
                    if (amberLiveChannel2 != null) {
                        ProductDetailsViewModel productDetailsViewModel2 = fragmentMoreDealsRequestDemo2.getChannelViewModel();
                        // Loads the details by product code for the selected channel's website id.
                        // With no selected channel no load happens, but the navigation below still
                        // runs.
                        productDetailsViewModel2.makeProductDetailsRequest(0, amberProduct2.getProductCode(), amberLiveChannel2.getWebsiteId());
                        // a product of the request-a-demo list: its details offer the demo request
                        productDetailsViewModel2.setIsProductRequestable(true);
                    }
                    NavDestination f2 = NavHostFragment.findNavController(fragmentMoreDealsRequestDemo2).getCurrentDestination();
                    // z becomes true only when the details screen is already the current
                    // destination.
                    if (f2 != null && f2.getId() == R.id.fragmentAuctionsProductDetails2) {
                        z = true;
                    }
                    if (!z) {
                        // Navigation happens only when the details screen is not already current,
                        // so a repeat tap does not open a second copy.
                        NavHostFragment.findNavController(fragmentMoreDealsRequestDemo2).navigate(R.id.action_men_auctions_more_to_fragmentAuctionsProductDetails2, null, null, null);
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
                DialogSelectVariation2Binding filterDropdownBinding = selectVariationDialog.getBinding();
                // The pager has one page past the last variation. When that page is current (its
                // index equals the list size, for example 4 with four variations), the tap
                // launches an activity with the whole variation list instead of choosing a
                // variation.
                if (filterDropdownBinding.selectvariationVp2Variationpicker.getCurrentItem() == arrayList.size()) {
                    FirebaseAnalytics firebaseAnalytics = CartTracker.firebaseAnalytics;
                    // Analytics events are sent only when the shared tracker has been set.
                    if (firebaseAnalytics != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("content_type", "RING_SIZE_BOX");
                        bundle.putString("item_id", "LEARN_SIZE");
                        firebaseAnalytics.logEvent("select_content", bundle);
                    }
                    Context context = selectVariationDialog.requireContext();
                    Intent intent = new Intent();
                    // The whole variation list travels with the Intent under this key, and the
                    // result comes back through the dialog's launcher.
                    intent.putParcelableArrayListExtra("cx.amber.gemporia.core.data.BundleKeys.variations", arrayList);
                    ActivityResultLauncher activityResultLauncher = selectVariationDialog.getResultLauncher();
                    AppNavUtil.INSTANCE.launchActivityBelroTraForResult(activityResultLauncher, context, intent);
                    return;
                }
                DialogSelectVariation2Binding filterDropdownBinding2 = selectVariationDialog.getBinding();
                // The logged item id is the selected variation's string form.
                String valueOf = String.valueOf(arrayList.get(filterDropdownBinding2.selectvariationVp2Variationpicker.getCurrentItem()));
                FirebaseAnalytics firebaseAnalytics2 = CartTracker.firebaseAnalytics;
                if (firebaseAnalytics2 != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("content_type", "RING_SIZE_BOX");
                    bundle2.putString("item_id", valueOf);
                    firebaseAnalytics2.logEvent("select_content", bundle2);
                }
                VariationSelector variationSelector = selectVariationDialog.getParentSheet();
                // Without a parent sheet the choice is logged but not delivered; the dialog closes
                // in either case.
                if (variationSelector != null) {
                    DialogSelectVariation2Binding filterDropdownBinding3 = selectVariationDialog.getBinding();
                    Object obj4 = arrayList.get(filterDropdownBinding3.selectvariationVp2Variationpicker.getCurrentItem());
                    variationSelector.postSelection((AmberProductVariation) obj4, str);
                }
                selectVariationDialog.dismiss();
                return;
        }
    }

    /**
     * Shortcut for action 1. The adapter goes into third and the product into first, which is the
     * order case 1 reads them in.
     */
    public ItemClickListener(ProductListAdapter productListAdapter, AuctionProductViewHolder auctionProductViewHolder, AmberProduct amberProduct) {
        this.action = 1;
        this.third = productListAdapter;
        this.second = auctionProductViewHolder;
        this.first = amberProduct;
    }
}

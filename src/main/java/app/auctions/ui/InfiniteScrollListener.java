/*
 * Scroll listener that loads the next page of request-demo search results when the list reaches
 * its end. On each scroll it reads counts from the layout manager. It then asks the fragment's
 * view model whether a search is running and how many products the last response reported. Only
 * when no search runs, not everything is loaded and the end is on screen does it advance the page
 * in the stored search JSON and search again. The concrete subclass must be LayoutManagerBinding.
 */
package app.auctions.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch;
import cx.amber.auctionslibdata.network.models.ProductSearchMeta;
import cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo;
import cx.amber.gemporia.appauctions.LayoutManagerBinding;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;

    public InfiniteScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // For any other subclass, this cast throws ClassCastException.
        LayoutManagerBinding layoutManagerBinding = (LayoutManagerBinding) this;
        FragmentMoreDealsRequestDemo demoFragment = layoutManagerBinding.fragment;
        Boolean isLoading = demoFragment.getAuctionsViewModel().isRequestDemoSearching().getValue();
        // A null searching flag counts as not searching.
        if (isLoading != null && isLoading.booleanValue()) {
            return;
        }
        // Check if all products have already been loaded
        boolean allLoaded = false;
        ApiResponseProductSearch response = demoFragment.getAuctionsViewModel().getProductSearchResponse().getValue();
        ProductSearchMeta meta;
        // A missing response or meta gives 0, which skips the all-loaded check.
        int totalProducts = response != null && (meta = response.getMeta()) != null ? meta.getTotalProducts() : 0;
        if (totalProducts > 0) {
            int loadedCount = layoutManagerBinding.layoutManager.getItemCount();
            ApiResponseProductSearch latestResponse = demoFragment.getAuctionsViewModel().getProductSearchResponse().getValue();
            ProductSearchMeta latestMeta;
            int latestTotalProducts = latestResponse != null && (latestMeta = latestResponse.getMeta()) != null
                    ? latestMeta.getTotalProducts() : 0;
            // Example: 48 loaded items against 48 total products marks the list complete; 24
            // against 48 does not.
            if (loadedCount >= latestTotalProducts) {
                allLoaded = true;
            }
        }
        // Example: 6 visible children from position 18 out of 24 items gives 24 >= 24, and 18 > 0,
        // so the next page is requested. A list still at position 0, or one holding fewer than 24
        // items, never pages.
        if (!allLoaded && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && firstVisibleItemPosition > 0 && totalItemCount >= 24) {
            // Request the next page
            JsonObject searchData = demoFragment.getAuctionsViewModel().getRequestDemoSearchJson().getValue();
            // Without stored search JSON there is no page to advance, so nothing is requested.
            if (searchData != null) {
                // Page 2 becomes 3 in the same object, and the next page is added to the results.
                demoFragment.getAuctionsViewModel().incrementRequestSearchJsonPage();
                // This call passes false, while the filter row listeners pass true when they
                // change the params.
                demoFragment.getAuctionsViewModel().performSearch(false);
            }
        }
    }
}

package app.auction.ui;

/**
 * The screen that ProductListAdapter's cards report to (FragmentMoreDealsRequestDemo, read back by
 * ItemClickListener); it declares nothing.
 */
public interface ProductSelectionListener {
}

/*
 * Handles back presses on the request-demo filter screen by hiding the filter through its view
 * model and then navigating up from the fragment.
 */
package app.auctions.ui;

import androidx.activity.OnBackPressedCallback;

import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter;

public final class DemoFilterBackCallback extends OnBackPressedCallback {
    public final FragmentRequestDemoFilter filter;

    public DemoFilterBackCallback(FragmentRequestDemoFilter fragmentRequestDemoFilter) {
        // Created enabled, so it intercepts back presses as soon as it is added to a dispatcher.
        super(true);
        this.filter = fragmentRequestDemoFilter;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentRequestDemoFilter fragmentRequestDemoFilter = this.filter;
        fragmentRequestDemoFilter.getFilterViewModel().setShowRequestDemoFilter(false);
        androidx.navigation.fragment.NavHostFragment.findNavController(fragmentRequestDemoFilter).navigateUp();
    }
}

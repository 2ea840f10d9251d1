/*
 * Shows the onboarding screen. It inflates a layout holding a page control and a navigation host,
 * starts the control on the first of three pages, and adds a destination listener to the host's
 * NavController. The binding lives from onCreate until onDestroy, which releases it.
 */
package cx.amber.gemporia.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.CircleProgressBinding;

import cx.amber.gemporia.core.ui.views.PageControl;

import app.navigation.NavigationDestinationListener;

import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

public final class ActivityOnBoarding extends AppCompatActivity {

    private static final int FIRST_PAGE_INDEX = 0;

    public CircleProgressBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(uk.co.gemtv.R.layout.activity_on_boarding, null, false);
        PageControl pageControl = (PageControl) ViewBindings.findChildViewById(
                view,
                uk.co.gemtv.R.id.onboarding_pc_page_control
        );
        // Fails at once with the missing view's resource name if the layout has no page control.
        if (pageControl == null) {
            String resourceName = view.getResources().getResourceName(uk.co.gemtv.R.id.onboarding_pc_page_control);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = new CircleProgressBinding((ConstraintLayout) view, 18, pageControl);
        setContentView(this.binding.getRoot());

        ((PageControl) this.binding.contentView).setCurrentPage(FIRST_PAGE_INDEX);
        ((PageControl) this.binding.contentView).setMaxPages(3);

        // findNavController looks up the navigation host by id among the activity's views, so it
        // must run after setContentView above.
        Navigation.findNavController(this, uk.co.gemtv.R.id.onboarding_f_navhost)
                .addOnDestinationChangedListener(new NavigationDestinationListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Clearing the binding drops the references to the view hierarchy being destroyed.
        this.binding = null;
        super.onDestroy();
    }

}

/*
 * Shows a settings screen on top of the shared login activity base. onCreate inflates the layout,
 * confirms that both the fragment container and the settings frame exist, and only then sets the
 * layout as content. If either view is missing, it throws an exception naming that view.
 */
package cx.amber.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.auth.ui.BaseLoginActivity;

import androidx.viewbinding.ViewBindings;

public final class ActivityMySettings extends BaseLoginActivity {
    /**
     * Left empty, so an unauthorised state causes no action from this screen.
     */
    @Override
    public final void onUnauthorised() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and is attached only by setContentView once both
        // checks pass.
        View inflate = getLayoutInflater().inflate(uk.co.gemtv.auth.R.layout.activity_my_settings, null, false);
        // Make sure every required child view exists before using the layout
        int i = uk.co.gemtv.auth.R.id.fragmentContainerView;
        if (((FragmentContainerView) ViewBindings.findChildViewById(inflate, uk.co.gemtv.auth.R.id.fragmentContainerView)) != null) {
            // i is advanced before each lookup so that the exception names the failing ID; e.g. a
            // container that is present with a missing frame reports mysettings_fl_settings.
            i = uk.co.gemtv.auth.R.id.mysettings_fl_settings;
            if (((FrameLayout) ViewBindings.findChildViewById(inflate, uk.co.gemtv.auth.R.id.mysettings_fl_settings)) != null) {
                setContentView((ConstraintLayout) inflate);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}

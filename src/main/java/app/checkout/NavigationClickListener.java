/*
 * Click listener shared by buttons of FragmentMainNavigation, with the constructor's index
 * choosing the action. Index 0 calls AppNavUtil.launchMySettings with the fragment's
 * activityLauncher. Index 1 forwards the click to the hosting activity when that activity
 * implements NavigationHost. Any other index shows a warning dialog about an unsupported Android
 * version.
 */
package app.checkout;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.NavigationHost;

import cx.amber.gemporia.core.AppNavUtil;
import cx.amber.gemporia.fragments.FragmentMainNavigation;

import uk.co.gemtv.R;

public final class NavigationClickListener implements View.OnClickListener {
    public final int index;
    public final FragmentMainNavigation navigation;

    public NavigationClickListener(FragmentMainNavigation fragmentMainNavigation, int index) {
        this.index = index;
        this.navigation = fragmentMainNavigation;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                final FragmentMainNavigation fragmentMainNavigation = this.navigation;
                FragmentActivity activity = fragmentMainNavigation.getActivity();
                // A fragment not attached to an activity has nothing to launch from, so the click
                // is ignored.
                if (activity == null) {
                    return;
                }
                AppNavUtil.INSTANCE.launchMySettings(fragmentMainNavigation.activityLauncher, activity);
                return;
            case 1:
                FragmentMainNavigation fragmentMainNavigation2 = this.navigation;
                FragmentActivity activity2 = fragmentMainNavigation2.getActivity();
                // instanceof is false for a null activity, so a detached fragment or a host
                // without NavigationHost makes the click a no-op.
                if (activity2 instanceof NavigationHost) {
                    NavigationHost host = (NavigationHost) activity2;
                    if (host != null) host.onNavigationClick();
                }
                return;
            default:
                // requireContext throws IllegalStateException if the fragment is not attached when
                // this branch runs.
                Context context = this.navigation.requireContext();
                Dialog dialog = new AlertDialog.Builder(context).setTitle(R.string.warning).setMessage(R.string.unsupported_android_version)
                    .setPositiveButton(android.R.string.ok, new DismissClickListener()).create();
                dialog.show();
                return;
        }
    }
}

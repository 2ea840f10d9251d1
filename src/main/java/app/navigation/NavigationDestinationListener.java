/*
 * Acts on the hosting activity whenever navigation changes, choosing the action by screen. With
 * screen 0 it sets the action bar title from a string extra of the activity's launch intent; with
 * any other value it maps the new destination to an onboarding page index and moves the page
 * indicator there.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.ActionBar;

import cx.amber.gemporia.activities.ActivityInternalWebView;
import cx.amber.gemporia.activities.ActivityOnBoarding;
import cx.amber.gemporia.core.ui.views.PageControl;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import uk.co.gemtv.R;

/**
 *  Reacts to navigation changes: sets the title of the internal web view screen,
 *  or moves the page indicator of the onboarding screen to the current page.
 */
public final class NavigationDestinationListener implements NavController.OnDestinationChangedListener
{
	/**
	 * 0 selects the web view behaviour; any other value treats host as ActivityOnBoarding.
	 */
	public final int screen;
	public final AppCompatActivity host;

	public NavigationDestinationListener(AppCompatActivity host, int screen) {
		this.screen = screen;
		this.host = host;
	}

    @Override
    public final void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {

    	switch (screen) {
			case 0:
				// The host is cast without a check, so it must match the chosen screen or a
				// ClassCastException follows.
				ActivityInternalWebView actWeb = (ActivityInternalWebView) host;
				ActionBar tbar = actWeb.getSupportActionBar();
				// Without an action bar the title is left alone.
				if(tbar != null)
					tbar.setTitle(actWeb.getIntent().getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle"));
		        break;
			default:
				ActivityOnBoarding act = (ActivityOnBoarding) host;
		        final int page;
		        // Welcome maps to page 0, currency to 1, delivery country to 2; any other
		        // destination returns without touching the indicator.
		        switch (destination.getId()) {
		            case R.id.fragmentOnBoardingCurrency:
						page = 1;
                		break;

                	case R.id.fragmentOnBoardingDeliveryCountry:
						page = 2;
                		break;

		            case R.id.fragmentOnBoardingWelcome:
						page = 0;
                		break;

		            default:
		                return;
		        }
		        ((PageControl) act.binding.contentView).setCurrentPage(page);
				break;
		}
    }
}

package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import appbar.TitleBar;

import cx.amber.gemporia.activities.ActivityInternalWebView;
import cx.amber.gemporia.activities.ActivityOnBoarding;
import cx.amber.gemporia.core.ui.views.PageControl;

import routing.Destination;
import routing.DestinationChangedListener;
import routing.NavigationController;

import uk.co.gemtv.R;

/**
 *  Reacts to navigation changes: sets the title of the internal web view screen,
 *  or moves the page indicator of the onboarding screen to the current page.
 */
public final class NavigationDestinationListener implements DestinationChangedListener
{
	/**
	 * 0 means the host is ActivityInternalWebView; any other value means ActivityOnBoarding.
	 */
	public final int screen;
	public final AppCompatActivity host;

	public NavigationDestinationListener(AppCompatActivity host, int screen) {
		this.screen = screen;
		this.host = host;
	}

    @Override
    public final void onDestinationChanged(@NonNull NavigationController controller, @NonNull Destination destination, @Nullable Bundle arguments) {

    	switch (screen) {
			case 0:
				// The cast throws ClassCastException if host does not match screen.
				ActivityInternalWebView actWeb = (ActivityInternalWebView) host;
				TitleBar tbar = actWeb.getTitleBar();
				// Without a title bar the title is left unset.
				if(tbar != null)
					tbar.setTitle(actWeb.getIntent().getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle"));
		        break;
			default:
				ActivityOnBoarding act = (ActivityOnBoarding) host;
		        final int page;
		        // Page index of the indicator: welcome is 0, currency 1, delivery country 2.
		        switch (destination.id) {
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
		                // Any other destination leaves the indicator where it is.
		                return;
		        }
		        ((PageControl) act.binding.pageIndicator).setCurrentPage(page);
				break;
		}
    }
}

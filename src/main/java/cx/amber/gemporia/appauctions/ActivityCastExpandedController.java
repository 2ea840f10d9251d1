/*
 * Cast expanded-controller screen that applies its own theme, hides the seek bar and adds a cast
 * route button to the options menu.
 */
package cx.amber.gemporia.appauctions;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public final class ActivityCastExpandedController extends com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, which creates the controller's views from
        // it.
        setTheme(uk.co.gemtv.appauctions.R.style.AppThemeCastExpandedController_Default);
        super.onCreate(savedInstanceState);
        // INVISIBLE hides the seek bar but keeps its space in the layout.
        this.getSeekBar().setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(uk.co.gemtv.appauctions.R.menu.menu_simplecast, menu);
        // Connects the menu item to the Cast framework's route chooser; returning true lets the
        // menu show.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(this, menu, uk.co.gemtv.appauctions.R.id.media_route_menu_item);
        return true;
    }

}

package cx.amber.gemporia.appauctions;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public final class ActivityCastExpandedController extends d7.a_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, so views the base class creates pick it up.
        setTheme(uk.co.gemtv.appauctions.R.style.AppThemeCastExpandedController_Default);
        super.onCreate(savedInstanceState);
        // INVISIBLE keeps the view's layout space, where GONE would not.
        this.u0.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(uk.co.gemtv.appauctions.R.menu.menu_simplecast, menu);
        z6.a_2.a(this, menu);
        // Returning true is required for the inflated menu to be displayed.
        return true;
    }

}

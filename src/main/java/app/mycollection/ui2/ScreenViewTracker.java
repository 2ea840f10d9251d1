package app.mycollection.ui2;

import android.os.Bundle;

import app.cart.CartTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs a Firebase screen_view for the map page shown: 0 for the outline map, 1 for the coloured
 * map. Any other value logs nothing.
 */
public final class ScreenViewTracker extends n2.j_2 {

  public ScreenViewTracker() {
  }

  @Override
  public void c(int kind) {
    Bundle params;
    FirebaseAnalytics analytics;
    switch (kind) {
      case 0:
        analytics = CartTracker.analytics;
        // No event is sent while CartTracker.analytics is null.
        if (analytics != null) {
          params = new Bundle();

          params.putString("screen_name", "CardPageMapsOutline");
          params.putString("screen_class", (String) null);
          analytics.a(params, "screen_view");
        }

        break;
      case 1:
        analytics = CartTracker.analytics;
        if (analytics != null) {
          params = new Bundle();
          params.putString("screen_name", "CardPageMapsColoured");
          params.putString("screen_class", (String) null);
          analytics.a(params, "screen_view");
        }
    }

  }
}

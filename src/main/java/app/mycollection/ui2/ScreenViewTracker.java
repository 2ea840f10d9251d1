/*
 * Logs a Firebase Analytics screen_view event when the pager selects a page. Page 0 is reported as
 * CardPageMapsOutline and page 1 as CardPageMapsColoured, and any other page logs nothing.
 */
package app.mycollection.ui2;

import android.os.Bundle;

import app.cart.CartTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.viewpager2.widget.ViewPager2;

public final class ScreenViewTracker extends ViewPager2.OnPageChangeCallback {

  public ScreenViewTracker() {
  }

  @Override
  public void onPageSelected(int kind) {
    Bundle params;
    FirebaseAnalytics analytics;
    switch (kind) {
      case 0:
        analytics = CartTracker.firebaseAnalytics;
        // No event is sent while CartTracker.firebaseAnalytics is null.
        if (analytics != null) {
          params = new Bundle();

          params.putString("screen_name", "CardPageMapsOutline");
          // screen_class is sent explicitly as null, so only the screen name identifies the page.
          params.putString("screen_class", (String) null);
          analytics.logEvent("screen_view", params);
        }

        break;
      case 1:
        analytics = CartTracker.firebaseAnalytics;
        // Same rule as page 0: with no analytics instance, nothing is logged.
        if (analytics != null) {
          params = new Bundle();
          params.putString("screen_name", "CardPageMapsColoured");
          params.putString("screen_class", (String) null);
          analytics.logEvent("screen_view", params);
        }
    }

  }
}

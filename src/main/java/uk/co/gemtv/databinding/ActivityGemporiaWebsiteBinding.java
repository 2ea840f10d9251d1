package uk.co.gemtv.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_gemporia_website; the activity looks every view up and passes them in.
 */
public final class ActivityGemporiaWebsiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout websiteClActionabr;

  @NonNull
  public final DrawerLayout websiteDlSettings;

  @NonNull
  public final ImageView websiteIvMenu;

  @NonNull
  public final TextView websiteTvViewinbrowser;

  @NonNull
  public final WebView websiteWvWebview;

  public ActivityGemporiaWebsiteBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout websiteClActionabr, @NonNull DrawerLayout websiteDlSettings,
      @NonNull ImageView websiteIvMenu, @NonNull TextView websiteTvViewinbrowser,
      @NonNull WebView websiteWvWebview) {
    this.root = root;
    this.websiteClActionabr = websiteClActionabr;
    this.websiteDlSettings = websiteDlSettings;
    this.websiteIvMenu = websiteIvMenu;
    this.websiteTvViewinbrowser = websiteTvViewinbrowser;
    this.websiteWvWebview = websiteWvWebview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}

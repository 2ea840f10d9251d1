package cx.amber.gemporia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import uk.co.gemtv.R;

/**
 * Binding of fragment_mainnavigation: the menu, the environment and version labels, the social
 * buttons and the settings button (the old-Android warning, shown only up to Lollipop).
 */
public final class FragmentMainnavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NavigationView mainNav;

  @NonNull
  public final ImageView navigationButtonFacebook;

  @NonNull
  public final ImageView navigationButtonInstagram;

  @NonNull
  public final ImageView navigationButtonSettings;

  @NonNull
  public final ImageView navigationButtonTwitter;

  @NonNull
  public final ImageView navigationButtonYoutube;

  @NonNull
  public final TextView textViewEnv;

  @NonNull
  public final TextView textViewVersion;

  private FragmentMainnavigationBinding(@NonNull ConstraintLayout rootView, @NonNull NavigationView mainNav,
      @NonNull ImageView navigationButtonFacebook, @NonNull ImageView navigationButtonInstagram,
      @NonNull ImageView navigationButtonSettings, @NonNull ImageView navigationButtonTwitter,
      @NonNull ImageView navigationButtonYoutube, @NonNull TextView textViewEnv,
      @NonNull TextView textViewVersion) {
    this.rootView = rootView;
    this.mainNav = mainNav;
    this.navigationButtonFacebook = navigationButtonFacebook;
    this.navigationButtonInstagram = navigationButtonInstagram;
    this.navigationButtonSettings = navigationButtonSettings;
    this.navigationButtonTwitter = navigationButtonTwitter;
    this.navigationButtonYoutube = navigationButtonYoutube;
    this.textViewEnv = textViewEnv;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainnavigationBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.main_nav, R.id.mainnav_iv_social_facebook, R.id.mainnav_iv_social_instagram,
        R.id.mainnav_iv_version_warning, R.id.mainnav_iv_social_tiktok, R.id.mainnav_iv_social_youtube,
        R.id.mainnav_tv_dev, R.id.mainnav_tv_versionnum};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentMainnavigationBinding((ConstraintLayout) rootView, (NavigationView) views[0],
        (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], (ImageView) views[4],
        (ImageView) views[5], (TextView) views[6], (TextView) views[7]);
  }
}

package uk.co.gemtv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import uk.co.gemtv.R;

/**
 * View binding of the phone splash, res/layout/activity_splash_load.xml.
 */
public final class ActivitySplashLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar splahshPbLoading;

  @NonNull
  public final NavigationView splashNvNavmenu;

  @NonNull
  public final TextView splashTvStepmessage;

  private ActivitySplashLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar splahshPbLoading, @NonNull NavigationView splashNvNavmenu,
      @NonNull TextView splashTvStepmessage) {
    this.rootView = rootView;
    this.splahshPbLoading = splahshPbLoading;
    this.splashNvNavmenu = splashNvNavmenu;
    this.splashTvStepmessage = splashTvStepmessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashLoadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splahsh_pb_loading;
      ProgressBar splahshPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (splahshPbLoading == null) {
        break missingId;
      }
      id = R.id.splash_nv_navmenu;
      NavigationView splashNvNavmenu = ViewBindings.findChildViewById(rootView, id);
      if (splashNvNavmenu == null) {
        break missingId;
      }
      id = R.id.splash_tv_stepmessage;
      TextView splashTvStepmessage = ViewBindings.findChildViewById(rootView, id);
      if (splashTvStepmessage == null) {
        break missingId;
      }
      return new ActivitySplashLoadBinding((ConstraintLayout) rootView, splahshPbLoading,
          splashNvNavmenu, splashTvStepmessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

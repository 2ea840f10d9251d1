/*
 * Binds the splash loading layout, a ConstraintLayout root with two Guidelines, an ImageView, a
 * ProgressBar, a FrameLayout and a TextView. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind fetches the six children by id in a fixed order and wraps
 * them, together with the root, in one holder of final fields. If any child is absent, bind throws
 * a NullPointerException carrying the resource name of the first absent id rather than returning a
 * partial binding.
 */
package cx.amber.gemporia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.R;

public final class ActivitySplashLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two Guideline fields are looked up like any other child, so a layout without them fails
   * bind just as a missing visible view would.
   */
  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ProgressBar splahshPbLoading;

  @NonNull
  public final FrameLayout splashFlOverride;

  @NonNull
  public final TextView splashTvStepmessage;

  private ActivitySplashLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline39, @NonNull Guideline guideline40,
      @NonNull ImageView imageView6, @NonNull ProgressBar splahshPbLoading,
      @NonNull FrameLayout splashFlOverride, @NonNull TextView splashTvStepmessage) {
    this.rootView = rootView;
    this.guideline39 = guideline39;
    this.guideline40 = guideline40;
    this.imageView6 = imageView6;
    this.splahshPbLoading = splahshPbLoading;
    this.splashFlOverride = splashFlOverride;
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
    // Inflation never attaches on its own: the parent, when given, only shapes layout params.
    // attachToParent adds the root afterwards, so it must come with a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashLoadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the child that was not
    // found. For example, with guideline40 and imageView6 both missing, the error names
    // guideline40.
    missingId: {
      id = R.id.guideline39;
      Guideline guideline39 = ViewBindings.findChildViewById(rootView, id);
      if (guideline39 == null) {
        break missingId;
      }

      id = R.id.guideline40;
      Guideline guideline40 = ViewBindings.findChildViewById(rootView, id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.splahsh_pb_loading;
      ProgressBar splahshPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (splahshPbLoading == null) {
        break missingId;
      }

      id = R.id.splash_fl_override;
      FrameLayout splashFlOverride = ViewBindings.findChildViewById(rootView, id);
      if (splashFlOverride == null) {
        break missingId;
      }

      id = R.id.splash_tv_stepmessage;
      TextView splashTvStepmessage = ViewBindings.findChildViewById(rootView, id);
      if (splashTvStepmessage == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded; the root cast assumes the layout's
      // top element is a ConstraintLayout.
      return new ActivitySplashLoadBinding((ConstraintLayout) rootView, guideline39, guideline40,
          imageView6, splahshPbLoading, splashFlOverride, splashTvStepmessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

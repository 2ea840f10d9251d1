/*
 * Binds the main screen layout, a ConstraintLayout root holding a PlayerView, three FrameLayouts
 * and a ProgressBar, each exposed as a typed final field. Both inflate paths lead into bind, which
 * looks up the five children by id. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id. The instance holds no state beyond these view
 * references.
 */
package cx.amber.gemporia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout mainClRoot;

  @NonNull
  public final PlayerView mainExoplayer;

  @NonNull
  public final FrameLayout mainFlBuffering;

  @NonNull
  public final FrameLayout mainFlNavhost;

  @NonNull
  public final FrameLayout mainFlOverride;

  @NonNull
  public final ProgressBar mainPbBuffering;

  private ActivityMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainClRoot, @NonNull PlayerView mainExoplayer,
      @NonNull FrameLayout mainFlBuffering, @NonNull FrameLayout mainFlNavhost,
      @NonNull FrameLayout mainFlOverride, @NonNull ProgressBar mainPbBuffering) {
    this.rootView = rootView;
    this.mainClRoot = mainClRoot;
    this.mainExoplayer = mainExoplayer;
    this.mainFlBuffering = mainFlBuffering;
    this.mainFlNavhost = mainFlNavhost;
    this.mainFlOverride = mainFlOverride;
    this.mainPbBuffering = mainPbBuffering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets its layout params apply to root
    // without attaching it. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root is taken as mainClRoot directly, so it needs no id and can never be reported
      // missing. A root of another type fails this cast with ClassCastException before any lookup
      // runs.
      ConstraintLayout mainClRoot = (ConstraintLayout) rootView;

      id = R.id.main_exoplayer;
      PlayerView mainExoplayer = ViewBindings.findChildViewById(rootView, id);
      if (mainExoplayer == null) {
        break missingId;
      }

      id = R.id.main_fl_buffering;
      FrameLayout mainFlBuffering = ViewBindings.findChildViewById(rootView, id);
      if (mainFlBuffering == null) {
        break missingId;
      }

      id = R.id.main_fl_navhost;
      FrameLayout mainFlNavhost = ViewBindings.findChildViewById(rootView, id);
      if (mainFlNavhost == null) {
        break missingId;
      }

      id = R.id.main_fl_override;
      FrameLayout mainFlOverride = ViewBindings.findChildViewById(rootView, id);
      if (mainFlOverride == null) {
        break missingId;
      }

      id = R.id.main_pb_buffering;
      ProgressBar mainPbBuffering = ViewBindings.findChildViewById(rootView, id);
      if (mainPbBuffering == null) {
        break missingId;
      }

      return new ActivityMain2Binding((ConstraintLayout) rootView, mainClRoot, mainExoplayer,
          mainFlBuffering, mainFlNavhost, mainFlOverride, mainPbBuffering);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

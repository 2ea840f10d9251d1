/*
 * Binds the inflated fragment_tv_auctions_load_channel layout to a typed holder that exposes its
 * root ConstraintLayout and one ProgressBar. Both inflate overloads inflate the layout and then
 * hand the view to bind. bind looks up the required child by id and either builds the holder or
 * throws an exception that names the missing id.
 */
package cx.amber.gemporia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.R;

public final class FragmentTvAuctionsLoadChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar imageviewpageradapterPvActivity;

  /**
   * Private, so instances come only from bind, which has already checked that the ProgressBar is
   * present.
   */
  private FragmentTvAuctionsLoadChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar imageviewpageradapterPvActivity) {
    this.rootView = rootView;
    this.imageviewpageradapterPvActivity = imageviewpageradapterPvActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvAuctionsLoadChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvAuctionsLoadChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it can only supply layout parameters;
    // attaching, when asked, is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_tv_auctions_load_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvAuctionsLoadChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageviewpageradapter_pv_activity;
      ProgressBar imageviewpageradapterPvActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageviewpageradapterPvActivity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentTvAuctionsLoadChannelBinding((ConstraintLayout) rootView,
          imageviewpageradapterPvActivity);
    }
    // Reached only through the break, with id holding the id that was not found; getResourceName
    // turns that int into a package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

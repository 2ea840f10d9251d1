/*
 * Wraps the activity_load_auction_channel layout so callers reach its root ConstraintLayout and
 * its single ProgressBar through typed fields. Both inflate overloads build the view tree and pass
 * it to bind. bind finds the ProgressBar, casts the root and returns an instance whose fields are
 * fixed. bind can also be called on its own for a tree that was inflated elsewhere.
 */
package cx.amber.auctionslibdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.auctionslibdata.R;

/**
 * A view binding class for the layout file layout/activity_load_auction_channel.xml.
 */
public final class ActivityLoadAuctionChannelBinding implements ViewBinding {
  /**
   * Root of the layout as a ConstraintLayout, returned by getRoot; it is set once in the
   * constructor and never replaced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadChannelPbActivity;

  private ActivityLoadAuctionChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadChannelPbActivity) {
    this.rootView = rootView;
    this.loadChannelPbActivity = loadChannelPbActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadAuctionChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadAuctionChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout params for the root, and attaching is always false
    // here, so the addView below is the one place the root joins a container; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_load_auction_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadAuctionChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.load_channel_pb_activity;
      ProgressBar loadChannelPbActivity = ViewBindings.findChildViewById(rootView, id);
      if (loadChannelPbActivity == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, as this layout's root is; any other
      // view type throws ClassCastException.
      return new ActivityLoadAuctionChannelBinding((ConstraintLayout) rootView,
          loadChannelPbActivity);
    }
    // Reached only by the break, with id still holding the lookup that failed, so a tree without
    // the ProgressBar reports the full name of load_channel_pb_activity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

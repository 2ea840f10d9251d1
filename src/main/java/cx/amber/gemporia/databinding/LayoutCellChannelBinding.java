/*
 * Binds the layout_cell_channel layout to a holder that gives typed access to its root
 * ConstraintLayout and three children: a FrameLayout, an ImageView and a TextView. The inflate
 * overloads inflate the layout and pass it to bind. bind finds each child by id in a fixed order
 * and builds the holder only when all three are present. Otherwise it throws, naming the first id
 * it did not find.
 */
package cx.amber.gemporia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.R;

public final class LayoutCellChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout channelFlClicker;

  @NonNull
  public final ImageView channelIvProdimage;

  @NonNull
  public final TextView channelTvChannelname;

  private LayoutCellChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout channelFlClicker, @NonNull ImageView channelIvProdimage,
      @NonNull TextView channelTvChannelname) {
    this.rootView = rootView;
    this.channelFlClicker = channelFlClicker;
    this.channelIvProdimage = channelIvProdimage;
    this.channelTvChannelname = channelTvChannelname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCellChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCellChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters; addView
    // then attaches the view only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cell_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCellChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup. For example, if the FrameLayout is found but the
      // ImageView is not, the break leaves id equal to channel_iv_prodimage, and the message names
      // that view.
      id = R.id.channel_fl_clicker;
      FrameLayout channelFlClicker = ViewBindings.findChildViewById(rootView, id);
      if (channelFlClicker == null) {
        break missingId;
      }

      id = R.id.channel_iv_prodimage;
      ImageView channelIvProdimage = ViewBindings.findChildViewById(rootView, id);
      if (channelIvProdimage == null) {
        break missingId;
      }

      id = R.id.channel_tv_channelname;
      TextView channelTvChannelname = ViewBindings.findChildViewById(rootView, id);
      if (channelTvChannelname == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new LayoutCellChannelBinding((ConstraintLayout) rootView, channelFlClicker,
          channelIvProdimage, channelTvChannelname);
    }
    // Only reached via a break; getResourceName converts the int id into its readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

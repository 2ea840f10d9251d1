package cx.amber.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.checkout.R;

/**
 * View binding of the wishlist, res/layout/fragment_basket_wishlist.xml.
 */
public final class FragmentBasketWishlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout wishlistFlWashout;

  @NonNull
  public final ProgressBar wishlistPbActivity;

  @NonNull
  public final RecyclerView wishlistRvItems;

  @NonNull
  public final SwipeRefreshLayout wishlistSrlSwipeRefresh;

  @NonNull
  public final TextView wishlistTvEmpty;

  private FragmentBasketWishlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout wishlistFlWashout,
      @NonNull ProgressBar wishlistPbActivity,
      @NonNull RecyclerView wishlistRvItems,
      @NonNull SwipeRefreshLayout wishlistSrlSwipeRefresh,
      @NonNull TextView wishlistTvEmpty) {
    this.rootView = rootView;
    this.wishlistFlWashout = wishlistFlWashout;
    this.wishlistPbActivity = wishlistPbActivity;
    this.wishlistRvItems = wishlistRvItems;
    this.wishlistSrlSwipeRefresh = wishlistSrlSwipeRefresh;
    this.wishlistTvEmpty = wishlistTvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_basket_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketWishlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wishlist_fl_washout;
      FrameLayout wishlistFlWashout = ViewBindings.findChildViewById(rootView, id);
      if (wishlistFlWashout == null) {
        break missingId;
      }
      id = R.id.wishlist_pb_activity;
      ProgressBar wishlistPbActivity = ViewBindings.findChildViewById(rootView, id);
      if (wishlistPbActivity == null) {
        break missingId;
      }
      id = R.id.wishlist_rv_items;
      RecyclerView wishlistRvItems = ViewBindings.findChildViewById(rootView, id);
      if (wishlistRvItems == null) {
        break missingId;
      }
      id = R.id.wishlist_srl_swipe_refresh;
      SwipeRefreshLayout wishlistSrlSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (wishlistSrlSwipeRefresh == null) {
        break missingId;
      }
      id = R.id.wishlist_tv_empty;
      TextView wishlistTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wishlistTvEmpty == null) {
        break missingId;
      }
      return new FragmentBasketWishlistBinding((ConstraintLayout) rootView, wishlistFlWashout, wishlistPbActivity, wishlistRvItems, wishlistSrlSwipeRefresh, wishlistTvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

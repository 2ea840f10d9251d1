package cx.amber.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.checkout.R;

/**
 * View binding of the basket list, res/layout/fragment_basket_home.xml.
 */
public final class FragmentBasketHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button basketBtnCheckout;

  @NonNull
  public final CoordinatorLayout basketClCoord;

  @NonNull
  public final ImageView basketIvCardAmex;

  @NonNull
  public final ImageView basketIvCardDelta;

  @NonNull
  public final ImageView basketIvCardDiscover;

  @NonNull
  public final ImageView basketIvCardMastercard;

  @NonNull
  public final ImageView basketIvCardPaypal;

  @NonNull
  public final ImageView basketIvCardVisa;

  @NonNull
  public final RecyclerView basketRvBasket;

  @NonNull
  public final SwipeRefreshLayout basketSrlSwipeRefresh;

  @NonNull
  public final TextView basketTvBaskettotal;

  @NonNull
  public final TextView basketTvEmptyview;

  @NonNull
  public final TextView basketTvViewfavs;

  private FragmentBasketHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button basketBtnCheckout,
      @NonNull CoordinatorLayout basketClCoord,
      @NonNull ImageView basketIvCardAmex,
      @NonNull ImageView basketIvCardDelta,
      @NonNull ImageView basketIvCardDiscover,
      @NonNull ImageView basketIvCardMastercard,
      @NonNull ImageView basketIvCardPaypal,
      @NonNull ImageView basketIvCardVisa,
      @NonNull RecyclerView basketRvBasket,
      @NonNull SwipeRefreshLayout basketSrlSwipeRefresh,
      @NonNull TextView basketTvBaskettotal,
      @NonNull TextView basketTvEmptyview,
      @NonNull TextView basketTvViewfavs) {
    this.rootView = rootView;
    this.basketBtnCheckout = basketBtnCheckout;
    this.basketClCoord = basketClCoord;
    this.basketIvCardAmex = basketIvCardAmex;
    this.basketIvCardDelta = basketIvCardDelta;
    this.basketIvCardDiscover = basketIvCardDiscover;
    this.basketIvCardMastercard = basketIvCardMastercard;
    this.basketIvCardPaypal = basketIvCardPaypal;
    this.basketIvCardVisa = basketIvCardVisa;
    this.basketRvBasket = basketRvBasket;
    this.basketSrlSwipeRefresh = basketSrlSwipeRefresh;
    this.basketTvBaskettotal = basketTvBaskettotal;
    this.basketTvEmptyview = basketTvEmptyview;
    this.basketTvViewfavs = basketTvViewfavs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_basket_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basket_btn_checkout;
      Button basketBtnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (basketBtnCheckout == null) {
        break missingId;
      }
      id = R.id.basket_cl_coord;
      CoordinatorLayout basketClCoord = ViewBindings.findChildViewById(rootView, id);
      if (basketClCoord == null) {
        break missingId;
      }
      id = R.id.basket_iv_card_amex;
      ImageView basketIvCardAmex = ViewBindings.findChildViewById(rootView, id);
      if (basketIvCardAmex == null) {
        break missingId;
      }
      id = R.id.basket_iv_card_delta;
      ImageView basketIvCardDelta = ViewBindings.findChildViewById(rootView, id);
      if (basketIvCardDelta == null) {
        break missingId;
      }
      id = R.id.basket_iv_card_discover;
      ImageView basketIvCardDiscover = ViewBindings.findChildViewById(rootView, id);
      if (basketIvCardDiscover == null) {
        break missingId;
      }
      id = R.id.basket_iv_card_mastercard;
      ImageView basketIvCardMastercard = ViewBindings.findChildViewById(rootView, id);
      if (basketIvCardMastercard == null) {
        break missingId;
      }
      id = R.id.basket_iv_card_paypal;
      ImageView basketIvCardPaypal = ViewBindings.findChildViewById(rootView, id);
      if (basketIvCardPaypal == null) {
        break missingId;
      }
      id = R.id.basket_iv_card_visa;
      ImageView basketIvCardVisa = ViewBindings.findChildViewById(rootView, id);
      if (basketIvCardVisa == null) {
        break missingId;
      }
      id = R.id.basket_rv_basket;
      RecyclerView basketRvBasket = ViewBindings.findChildViewById(rootView, id);
      if (basketRvBasket == null) {
        break missingId;
      }
      id = R.id.basket_srl_swipe_refresh;
      SwipeRefreshLayout basketSrlSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (basketSrlSwipeRefresh == null) {
        break missingId;
      }
      id = R.id.basket_tv_baskettotal;
      TextView basketTvBaskettotal = ViewBindings.findChildViewById(rootView, id);
      if (basketTvBaskettotal == null) {
        break missingId;
      }
      id = R.id.basket_tv_emptyview;
      TextView basketTvEmptyview = ViewBindings.findChildViewById(rootView, id);
      if (basketTvEmptyview == null) {
        break missingId;
      }
      id = R.id.basket_tv_viewfavs;
      TextView basketTvViewfavs = ViewBindings.findChildViewById(rootView, id);
      if (basketTvViewfavs == null) {
        break missingId;
      }
      return new FragmentBasketHomeBinding((ConstraintLayout) rootView, basketBtnCheckout, basketClCoord, basketIvCardAmex, basketIvCardDelta, basketIvCardDiscover, basketIvCardMastercard, basketIvCardPaypal, basketIvCardVisa, basketRvBasket, basketSrlSwipeRefresh, basketTvBaskettotal, basketTvEmptyview, basketTvViewfavs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package cx.amber.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.checkout.R;

/**
 * View binding of the checkout web page, res/layout/fragment_basket_checkout.xml.
 */
public final class FragmentBasketCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout checkoutFlLoading;

  @NonNull
  public final ProgressBar checkoutPbLoading;

  @NonNull
  public final WebView checkoutWvBrowser;

  private FragmentBasketCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout checkoutFlLoading,
      @NonNull ProgressBar checkoutPbLoading,
      @NonNull WebView checkoutWvBrowser) {
    this.rootView = rootView;
    this.checkoutFlLoading = checkoutFlLoading;
    this.checkoutPbLoading = checkoutPbLoading;
    this.checkoutWvBrowser = checkoutWvBrowser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_basket_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkout_fl_loading;
      FrameLayout checkoutFlLoading = ViewBindings.findChildViewById(rootView, id);
      if (checkoutFlLoading == null) {
        break missingId;
      }
      id = R.id.checkout_pb_loading;
      ProgressBar checkoutPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (checkoutPbLoading == null) {
        break missingId;
      }
      id = R.id.checkout_wv_browser;
      WebView checkoutWvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWvBrowser == null) {
        break missingId;
      }
      return new FragmentBasketCheckoutBinding((ConstraintLayout) rootView, checkoutFlLoading, checkoutPbLoading, checkoutWvBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add-to-basket panel. bind looks up a button, a progress bar, two radio buttons and a
 * radio group under a given root and wraps them, and it fails with a NullPointerException naming
 * the first ID that is absent. Several fields are extra names for one view: the button is
 * reachable as addToBasketButton, basketButton and addToBasketBtnAddToBasket, and the group as
 * subscriptionGroup and addToBasketRadioGroup.
 */
package binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.gemtv.appauctions.R;

public final class AddToBasketBinding {

  public final ConstraintLayout rootView;

  public final TextView addToBasketButton;

  public final View oneTimeRadio;

  public final View subscribeRadio;

  public final View subscriptionGroup;

  /** The names the live auction screen (FragmentAuctionsLive, LiveAuctionUpdater) reads these views under. */
  public final TextView basketButton;
  public final TextView addToBasketBtnAddToBasket;
  public final View addToBasketRadioGroup;

  /**
   * Parameter order is root, button, one-time choice, subscribe choice, group. The progress bar is
   * not passed in.
   */
  public AddToBasketBinding(ConstraintLayout constraintLayout, TextView textView
      , View view, View subscribeRadio, View subscriptionGroup) {

    this.rootView = constraintLayout;
    this.addToBasketButton = textView;
    this.oneTimeRadio = view;
    this.subscribeRadio = subscribeRadio;
    this.subscriptionGroup = subscriptionGroup;
    this.basketButton = textView;
    this.addToBasketBtnAddToBasket = textView;
    this.addToBasketRadioGroup = subscriptionGroup;
  }


  public static AddToBasketBinding bind(View rootView) {

    // id is set just before each lookup, so when the chain stops it still holds the ID that was
    // not found. For example, a missing add_to_basket_rb_one_time leaves id on that ID, and the
    // message names it.
    int id;
    missingId: {
      Button button;
      if ((button = ViewBindings.findChildViewById(rootView, id = R.id.add_to_basket_btn_add_to_basket)) != null) {
        // The progress bar is not stored, yet it must be present; without it bind throws naming
        // add_to_basket_pb_activity.
        if ((ViewBindings.findChildViewById(rootView, id = R.id.add_to_basket_pb_activity)) != null) {
          RadioButton oneTimeRadio;
          if ((oneTimeRadio = ViewBindings.findChildViewById(rootView, id = R.id.add_to_basket_rb_one_time)) != null) {
            RadioButton subscribeRadio;
            if ((subscribeRadio = ViewBindings.findChildViewById(rootView, id = R.id.add_to_basket_rb_subscibe)) != null) {
              RadioGroup subscriptionGroup;
              if ((subscriptionGroup = ViewBindings.findChildViewById(rootView, id = R.id.add_to_basket_rg_subscription)) != null) {

                // The root must be a ConstraintLayout; any other root type fails here with
                // ClassCastException instead of the missing-view error.
                return new AddToBasketBinding((ConstraintLayout) rootView
                    , button, oneTimeRadio, subscribeRadio, subscriptionGroup);
              }
              // Reached only when the radio group lookup fails, with id still on
              // add_to_basket_rg_subscription.
              break missingId;
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Builds a binding object over a fragment's already created view, with index choosing which
 * fragment class to cast to and which binding to return. Each branch looks up children by resource
 * id with ViewUtils.findChildViewById. A missing id throws NullPointerException naming the
 * resource, so a layout that lacks any listed view fails at once. Some ids are only checked for
 * presence and are not handed to the binding. The factory has to be invoked after the fragment's
 * view exists, and the caller receives Any and casts it.
 */
package app.basket

import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.flexbox.FlexboxLayout

import cx.amber.checkout.FragmentBasketCheckout
import cx.amber.checkout.FragmentBasketHome
import cx.amber.checkout.FragmentBasketWishlist

import app.ui.binding.WebPageBinding
import app.ui.binding.BasketHomeBinding
import app.ui.binding.RecyclerRefreshBinding

import util.ViewUtils

import uk.co.gemtv.checkout.R

// Binds the view of the checkout (0), basket home (1) or wishlist (other) fragment.
class FragmentBindingFactory(
    private val index: Int,
    private val fragment: Fragment
) : () -> Any {
    /**
     * A fragment whose class does not match the index, such as a FragmentBasketHome with index 0,
     * throws ClassCastException at the cast in its branch.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val view = (fragment as FragmentBasketCheckout).requireView()
                // A lookup that returns null raises the NullPointerException, while a found view
                // of another widget type fails the nullable cast with ClassCastException instead.
                val view2 = ViewUtils.findChildViewById(view, R.id.checkout_fl_loading) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.checkout_fl_loading))
                val view3 = ViewUtils.findChildViewById(view, R.id.checkout_pb_loading) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.checkout_pb_loading))
                val view4 = ViewUtils.findChildViewById(view, R.id.checkout_wv_browser) as WebView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.checkout_wv_browser))
                // This cast checks that the root is a ConstraintLayout and throws
                // ClassCastException otherwise.
                view as ConstraintLayout
                // The arguments are the loading frame, its progress bar and the web view, in that
                // order.
                WebPageBinding(view2, view3, view4)
            }
            1 -> {
                // requireView throws IllegalStateException when the fragment has no view, such as
                // before onCreateView returns or after its view is destroyed.
                val view = (fragment as FragmentBasketHome).requireView()
                // The checkout button and coordinator are looked up before the root cast, so their
                // absence is reported ahead of a wrong root type.
                val view2 = ViewUtils.findChildViewById(view, R.id.basket_btn_checkout) as Button?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_btn_checkout))
                val view3 = ViewUtils.findChildViewById(view, R.id.basket_cl_coord) as CoordinatorLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_cl_coord))
                val root = view as ConstraintLayout
                val view4 = ViewUtils.findChildViewById(view, R.id.basket_fl_washout) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_fl_washout))
                // The six card icons are looked up in alphabetical id order: amex, delta,
                // discover, mastercard, paypal, visa.
                val view5 = ViewUtils.findChildViewById(view, R.id.basket_iv_card_amex) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_iv_card_amex))
                val view6 = ViewUtils.findChildViewById(view, R.id.basket_iv_card_delta) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_iv_card_delta))
                val view7 = ViewUtils.findChildViewById(view, R.id.basket_iv_card_discover) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_iv_card_discover))
                val view8 = ViewUtils.findChildViewById(view, R.id.basket_iv_card_mastercard) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_iv_card_mastercard))
                val view9 = ViewUtils.findChildViewById(view, R.id.basket_iv_card_paypal) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_iv_card_paypal))
                val view10 = ViewUtils.findChildViewById(view, R.id.basket_iv_card_visa) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_iv_card_visa))
                // Both progress bars must exist in the layout, but neither is passed to
                // BasketHomeBinding.
                if ((ViewUtils.findChildViewById(view, R.id.basket_pb_activity) as ProgressBar?) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_pb_activity))
                }
                if ((ViewUtils.findChildViewById(view, R.id.basket_pb_checkoutact) as ProgressBar?) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_pb_checkoutact))
                }
                val view11 = ViewUtils.findChildViewById(view, R.id.basket_rv_basket) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_rv_basket))
                val view12 = ViewUtils.findChildViewById(view, R.id.basket_srl_swipe_refresh) as SwipeRefreshLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_srl_swipe_refresh))
                // The total, empty and favourites texts are all required TextViews.
                val view13 = ViewUtils.findChildViewById(view, R.id.basket_tv_baskettotal) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_tv_baskettotal))
                val view14 = ViewUtils.findChildViewById(view, R.id.basket_tv_emptyview) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_tv_emptyview))
                val view15 = ViewUtils.findChildViewById(view, R.id.basket_tv_viewfavs) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.basket_tv_viewfavs))
                // The flexbox, the frame and the guideline are likewise required by id without
                // being kept.
                if ((ViewUtils.findChildViewById(view, R.id.flexboxLayout) as FlexboxLayout?) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.flexboxLayout))
                }
                if ((ViewUtils.findChildViewById(view, R.id.frameLayout11) as FrameLayout?) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.frameLayout11))
                }
                if ((ViewUtils.findChildViewById(view, R.id.main_guide_negative_100) as Guideline?) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.main_guide_negative_100))
                }
                // The arguments follow the constructor's order: root, checkout button,
                // coordinator, root again, washout frame, the six card icons, basket list, swipe
                // refresh, total, empty text and favourites text.
                BasketHomeBinding(root, view2, view3, root, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15)
            }
            else -> {
                // Any index other than 0 and 1, negative values included, binds the wishlist.
                val view = (fragment as FragmentBasketWishlist).requireView()
                // Both of these text views are checked for presence only.
                if ((ViewUtils.findChildViewById(view, R.id.del_account_tv_enter_your_password) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.del_account_tv_enter_your_password))
                }
                if ((ViewUtils.findChildViewById(view, R.id.textView8) as TextView?) == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.textView8))
                }
                // The lookup order differs from the argument order: the binding receives the
                // washout frame first, then the progress bar, item list, swipe refresh and empty
                // text.
                val view5 = ViewUtils.findChildViewById(view, R.id.wishlist_fl_washout) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.wishlist_fl_washout))
                val view2 = ViewUtils.findChildViewById(view, R.id.wishlist_pb_activity) as ProgressBar?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.wishlist_pb_activity))
                val view3 = ViewUtils.findChildViewById(view, R.id.wishlist_rv_items) as RecyclerView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.wishlist_rv_items))
                val view4 = ViewUtils.findChildViewById(view, R.id.wishlist_srl_swipe_refresh) as SwipeRefreshLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.wishlist_srl_swipe_refresh))
                val view6 = ViewUtils.findChildViewById(view, R.id.wishlist_tv_empty) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.wishlist_tv_empty))
                // As in the checkout branch, this cast requires a ConstraintLayout root.
                view as ConstraintLayout
                RecyclerRefreshBinding(view5, view2, view3, view4, view6)
            }
        }
    }
}

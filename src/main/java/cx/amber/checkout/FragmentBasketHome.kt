/*
 * Shows the signed-in user's basket, its total and a checkout button, with swipe-to-remove, undo
 * snackbars and pull-to-refresh. All view models are activity-scoped, so the other basket screens
 * see the same basket, wishlist and session state. LiveData observers set up in onViewCreated hand
 * each emission to BasketHomeObserver with a numeric selector. Each basketItems emission also
 * recomputes the total through updateTotal. Two ConstraintSets are loaded once per view and
 * swapped on rotation without reinflating.
 */
package cx.amber.checkout

import app.basket.view.BasketCallback
import app.basket.view.BasketItemAdapter
import app.cart.CartTracker
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.ui.BaseLoginActivity
import app.basket.BasketHomeObserver
import app.basket.BasketItemClickListener
import app.basket.BasketMenuProvider
import app.basket.BasketRefreshCallback
import app.basket.BasketSnackbarListener
import app.basket.HomeBasketSwipeCallback
import app.checkout.CheckoutFrequencySheet
import com.google.android.material.snackbar.Snackbar
import cx.amber.checkout.data.models.AmberBasketItem
import cx.amber.checkout.data.models.viewmodels.BasketViewModel
import cx.amber.checkout.databinding.FragmentBasketHomeBinding
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import checkout.CheckoutFrequencyViewModel
import app.platform.PlatformHelper
import app.session.SessionViewModel
import app.account.AppViewModel
import uk.co.gemtv.checkout.R

/**
 * Passed as the BasketCallback to BasketItemAdapter and to the swipe, refresh and snackbar
 * helpers.
 */
class FragmentBasketHome : Fragment(R.layout.fragment_basket_home), View.OnClickListener, BasketCallback {
    val viewBinding by viewLifecycleLazy { FragmentBasketHomeBinding.bind(requireView()) }
    val basketViewModel by activityViewModels<BasketViewModel>()
    val wishlistViewModel by activityViewModels<CheckoutFrequencyViewModel>()
    val settingsViewModel by activityViewModels<AppViewModel>()
    /**
     * Created with the fragment rather than the view, so it survives view recreation and is
     * reattached in onViewCreated.
     */
    val basketAdapter = BasketItemAdapter(this)
    /**
     * Kept so that pause, back and checkout clicks can dismiss a snackbar still showing.
     */
    var basketSnackbar: Snackbar? = null
    var wishlistSnackbar: Snackbar? = null
    // the subscription frequency sheet a row opened last
    @JvmField
    var itemSwipeHelper: CheckoutFrequencySheet? = null
    // swap layouts when orientation changes
    private val landscapeConstraints = ConstraintSet()
    /**
     * Loaded from this fragment's own layout, so applying it restores the portrait arrangement.
     */
    private val portraitConstraints = ConstraintSet()
    val userViewModel by activityViewModels<SessionViewModel>()

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            basketSnackbar?.dismiss()
            wishlistSnackbar?.dismiss()
            // Disabled before re-dispatching, so onBackPressed skips this callback and the next
            // handler or default behaviour runs.
            isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onPause() {
        basketSnackbar?.dismiss()
        wishlistSnackbar?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        // A logged-in user gets the basket refetched on every resume. Otherwise a login is
        // requested, but only when the host is a BaseLoginActivity.
        if(userViewModel.isLoggedIn) {
            // Activity.runOnUiThread runs the block at once when already on the main thread, as
            // onResume is.
            activity?.runOnUiThread {
                basketViewModel.getBasketItems()
            }
        } else {
            activity?.let {
                if(it is BaseLoginActivity) {
                    it.checkPlayServices()
                }
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CartTracker.firebaseAnalytics?.let {
            val bundle = Bundle()
            bundle.putString("screen_name", "Basket")
            bundle.putString("screen_class", null)
            it.logEvent("screen_view", bundle)
        }

        // Tied to viewLifecycleOwner, so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(BasketMenuProvider(this), viewLifecycleOwner)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        landscapeConstraints.load(requireContext(), R.layout.fragment_basket_home_landscape)
        portraitConstraints.load(requireContext(), R.layout.fragment_basket_home)

        // Picks the starting arrangement; later rotations are handled in onConfigurationChanged.
        val constraints = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeConstraints
        } else {
            portraitConstraints
        }
        constraints.applyTo(viewBinding.root)

        // Any new login result invalidates the menu, so the menu provider is asked to build it
        // again, and reloads the basket once the user is logged in.
        settingsViewModel.result
            .observe(viewLifecycleOwner) {
                requireActivity().invalidateMenu()
                // The emission is cast to a nullable ApiResult before being handed to the
                // observer.
                BasketHomeObserver(this, 0)(it as ApiResult<*>?)
            }

        viewBinding.basketRvBasket.layoutManager = LinearLayoutManager(view.context)

        viewBinding.basketRvBasket.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        viewBinding.basketRvBasket.adapter = basketAdapter

        // A null fetching flag counts as not fetching.
        basketViewModel.isFetchingBasketItems.observe(viewLifecycleOwner) { isFetching ->
            BasketHomeObserver(this, 1)(isFetching == true)
        }

        // A new basket response sets the empty text, the payment marks and the total.
        basketViewModel.basketResponse.observe(viewLifecycleOwner) {
            // Null responses are ignored.
            it?.let { BasketHomeObserver(this, 2)(it) }
        }

        basketViewModel.basketItems.observe(viewLifecycleOwner) { items ->
            items?.let { BasketHomeObserver(this, 3)(it) }
            // Runs even for a null list, in which case updateTotal falls back to the adapter's
            // current list.
            updateTotal(items)
        }

        viewBinding.basketBtnCheckout.setOnClickListener(this)
        viewBinding.basketTvViewfavs.setOnClickListener(this)
        viewBinding.basketSrlSwipeRefresh.setOnRefreshListener {
            // Logged-out pulls reach no refresh callback at all.
            if(userViewModel.isLoggedIn) {
                BasketRefreshCallback(0, this).onRefresh()
            }
        }

        // Swipe gestures on rows are handled by HomeBasketSwipeCallback.
        ItemTouchHelper(HomeBasketSwipeCallback(this, view.context)).attachToRecyclerView(viewBinding.basketRvBasket)

        wishlistViewModel.frequencies
            .observe(viewLifecycleOwner) {
                BasketHomeObserver(this, 4)(it)
            }
    }

    override fun onClick(v: View) {
        // Clicks are matched by view identity against the two bound views.
        if(v == viewBinding.basketTvViewfavs) {
            wishlistSnackbar?.dismiss()

            findNavController().navigate(R.id.action_fragmentBasketHome_to_fragmentBasketWishlist)
        } else if(v == viewBinding.basketBtnCheckout) {
            basketSnackbar?.dismiss()
            wishlistSnackbar?.dismiss()

            var basketIsEmpty = false
            // basketIsEmpty ends true if any item has maxQty 0; return@continuing only ends that
            // item's lambda, so iteration goes on over the rest.
            basketAdapter.currentList.forEach continuing@ { item ->
                if(item.maxQty == 0) {
                    basketIsEmpty = true
                    return@continuing
                }
            }

            activity?.let {
                 if(basketAdapter.currentList.isNotEmpty()) {
                    if(!basketIsEmpty) {
                        // navigate throws when the action is not reachable from the current
                        // destination, so the catch navigates straight to the destination id.
                        try {
                            findNavController().navigate(R.id.action_fragmentBasketHome_to_fragmentBasketProcessing)
                        } catch(ex: Exception) {
                            // action : null, makes navigation global
                            findNavController().navigate(R.id.fragmentBasketProcessing, null)
                        }
                    } else {
                        Toast.makeText(it, resources.getString(R.string.some_items_have_sold_out), Toast.LENGTH_SHORT).show()
                        return
                    }
                } else {
                    // Shown when the adapter holds no items at all, checked before any sold-out
                    // check.
                    Toast.makeText(it, resources.getString(R.string.your_basket_is_empty), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Sums qty times unit price over items with maxQty above 0. For example, qty 2 at price 5.0
     * plus qty 1 with a frequency option and a subscription price of 8.0 gives 18.0, and a
     * sold-out item adds nothing. The empty view follows list emptiness, not the total, so a list
     * of only sold-out items hides it but shows a blank price.
     */
    fun updateTotal(list: List<AmberBasketItem>?) {
        val basketList = list ?: basketAdapter.currentList

        var total = 0.0

        basketList.forEach { item ->
            // ignore sold out items
            if(item.maxQty > 0) {
                total += item.qty.times(
                    (item.subscriptionFrequencyOptionId ?: 0).let {
                        if (it != 0) {
                            item.getSubscriptionPrice()
                        } else {
                            item.price
                        }
                    })
            }
        }

        // When the fragment is not attached to an activity, nothing on screen is updated.
        activity?.let {
            val totalString = it.resources.getString(R.string.basket_total)
            // A zero total shows the label with no amount after the colon.
            val totalPrice = if(total > 0) {
                PlatformHelper.formatCurrency(
                    total, userViewModel.currencySymbol, userViewModel.currencyCulture
                )
            } else {
                ""
            }
            // Shadows the numeric total with the display string.
            val total = "$totalString: $totalPrice"
            viewBinding.basketTvBaskettotal.text = total
            viewBinding.basketTvEmptyview.visibility = if(basketList.isNotEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Moves [view] sideways, animated, to [offset] beyond where [anchor] stands; the swipe
     * tutorial slides the list right and back again.
     */
    fun slide(view: View, anchor: View, offset: Float) {
        // ViewPropertyAnimator starts by itself on the next frame. The target is absolute, so an
        // anchor at 40f with an offset of 100f ends the view at 140f.
        view.animate().translationX(anchor.translationX + offset).setDuration(300L)
    }

    /**
     * Returns the snackbar without showing it; the caller must call show(). Undo and dismissal are
     * handled by BasketItemClickListener and BasketSnackbarListener, which get the removed item,
     * its position and the list.
     */
    fun showItemRemovedSnackbar(items: ArrayList<AmberBasketItem>, item: AmberBasketItem, position: Int): Snackbar {
        val itemSnackbar = Snackbar.make(
            viewBinding.basketClCoord,
            R.string.item_removed, Snackbar.LENGTH_SHORT
        )
        itemSnackbar.setAction(itemSnackbar.context.getText(R.string.undo_caps),
            BasketItemClickListener(position, 1, this, item, items))
        itemSnackbar.addCallback(BasketSnackbarListener(this, item, 1))
        return itemSnackbar
    }

    /**
     * Called only when the activity handles configuration changes itself; otherwise the view is
     * recreated and onViewCreated picks the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val constraints = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeConstraints
        } else {
            portraitConstraints
        }
        constraints.applyTo(viewBinding.root)
        // Reapplied because ConstraintSet.applyTo also sets the visibility stored in the set,
        // which would override the empty view's state.
        viewBinding.basketTvEmptyview.visibility = if(basketAdapter.currentList.isEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}

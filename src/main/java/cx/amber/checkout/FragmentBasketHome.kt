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
import app.basket.BasketItemClickListener
import app.basket.BasketMenuProvider
import app.basket.BasketSnackbarListener
import app.basket.HomeBasketSwipeCallback
import com.google.android.material.snackbar.Snackbar
import cx.amber.checkout.data.models.AmberBasketItem
import cx.amber.checkout.data.models.viewmodels.BasketViewModel
import cx.amber.checkout.databinding.FragmentBasketHomeBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import checkout.CheckoutFrequencyViewModel
import app.platform.PlatformHelper
import app.session.SessionViewModel
import app.account.AppViewModel
import uk.co.gemtv.checkout.R

/**
 * Basket list screen. Items can be swiped away with undo, the total follows the list, and the
 * constraint set changes with orientation.
 */
class FragmentBasketHome : Fragment(R.layout.fragment_basket_home), View.OnClickListener, BasketCallback {
    internal val viewBinding by viewLifecycleLazy { FragmentBasketHomeBinding.bind(it) }
    private val basketViewModel by activityViewModels<BasketViewModel>()
    private val wishlistViewModel by activityViewModels<CheckoutFrequencyViewModel>()
    private val settingsViewModel by activityViewModels<AppViewModel>()
    private val basketAdapter = BasketItemAdapter(this)
    var basketSnackbar: Snackbar? = null
    var wishlistSnackbar: Snackbar? = null
    // swap layouts when orientation changes
    private val landscapeConstraints = ConstraintSet()
    private val portraitConstraints = ConstraintSet()
    private val userViewModel by activityViewModels<SessionViewModel>()

    /**
     * Dismisses any pending snackbars, then disables itself before dispatching back again. Without
     * disabling, the second dispatch would come straight back to this callback.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            basketSnackbar?.dismiss()
            wishlistSnackbar?.dismiss()
            isEnabled = false
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Dismissed here so that no snackbar stays on screen after the fragment pauses.
     */
    override fun onPause() {
        basketSnackbar?.dismiss()
        wishlistSnackbar?.dismiss()
        super.onPause()
    }

    override fun onResume() {
        // A logged-in user gets notification settings refetched on every resume. Otherwise a login
        // is requested, but only when the host is a BaseLoginActivity.
        if(userViewModel.isLoggedIn()) {
            activity?.runOnUiThread {
                basketViewModel.fetchNotificationSettings()
            }
        } else {
            activity?.let {
                if(it is BaseLoginActivity) {
                    it.requestLogin()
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

        requireActivity().addMenuProvider(BasketMenuProvider(this), viewLifecycleOwner)
        // Both sets are loaded up front so that onConfigurationChanged can switch between them
        // without reinflating.
        landscapeConstraints.load(requireContext(), R.layout.fragment_basket_home_landscape)
        portraitConstraints.load(requireContext(), R.layout.fragment_basket_home)

        // Applied here as well because the view can be created while already in landscape.
        val constraints = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeConstraints
        } else {
            portraitConstraints
        }
        constraints.applyTo(viewBinding.basketConstraintLayout)

        // Any new settings result invalidates the menu, so the menu provider is asked to build it
        // again.
        settingsViewModel.result
            .observe(viewLifecycleOwner) {
                requireActivity().invalidateMenu()
            }

        viewBinding.lBasketItems.layoutManager = LinearLayoutManager(view.context)

        viewBinding.lBasketItems.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        viewBinding.lBasketItems.adapter = basketAdapter

        basketViewModel.isFetchingBasketItems.observe(viewLifecycleOwner) { isFetching ->
            viewBinding.swipeRefreshLayout.isRefreshing = isFetching == true
        }

        // A new basket response is not read directly. It triggers a reload of the item list.
        basketViewModel.basketResponse.observe(viewLifecycleOwner) {
            basketViewModel.fetchBasketItems()
        }

        // A null list makes updateTotal fall back to the adapter's current list.
        basketViewModel.basketItems.observe(viewLifecycleOwner) { items ->
            basketAdapter.setData(items)
            updateTotal(items)
        }

        viewBinding.buttonClearBasket.setOnClickListener(this)
        viewBinding.buttonAddFromWishlist.setOnClickListener(this)
        viewBinding.buttonProceedToCheckout.setOnClickListener(this)
        viewBinding.swipeRefreshLayout.setOnRefreshListener {
            if(userViewModel.isLoggedIn()) {
                basketViewModel.fetchBasketItems()
            }
        }

        ItemTouchHelper(HomeBasketSwipeCallback(this, view.context)).attachToRecyclerView(viewBinding.lBasketItems)

        // Changed frequency options rebind every row.
        wishlistViewModel.frequencyOptions
            .observe(viewLifecycleOwner) {
                basketAdapter.notifyDataSetChanged()
            }
    }

    override fun onClick(v: View) {
        if(v == viewBinding.buttonAddFromWishlist) {
            wishlistSnackbar?.dismiss()

            findNavController().navigate(R.id.action_fragmentBasketHome_to_fragmentBasketWishlist)
        } else if(v == viewBinding.buttonClearBasket) {
            basketSnackbar?.dismiss()
            wishlistSnackbar?.dismiss()

            var basketIsEmpty = false
            // An item with maxQty of 0 counts as sold out and blocks moving on.
            basketAdapter.currentList.forEach continuing@ { item ->
                if(item.maxQty == 0) {
                    basketIsEmpty = true
                    return@continuing
                }
            }

            activity?.let {
                 if(basketAdapter.currentList.isNotEmpty()) {
                    if(!basketIsEmpty) {
                        // If the action is not valid from the current destination, navigation
                        // falls back to the destination id.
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
                    Toast.makeText(it, resources.getString(R.string.your_basket_is_empty), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Sums qty times price for items with maxQty above 0. A non-null, non-zero
     * subscriptionFrequencyOptionId selects subscriptionPrice instead. For example, 2 × 10.00 plus
     * 1 subscribed item at 8.00 gives 28.00, and sold-out items add nothing.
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
                            item.subscriptionPrice
                        } else {
                            item.price
                        }
                    })
            }
        }

        activity?.let {
            val totalString = it.resources.getString(R.string.basket_total)
            // A total of zero or less shows the label with an empty amount.
            val totalPrice = if(total > 0) {
                PlatformHelper.formatCurrency(
                    total, userViewModel.currencySymbol, userViewModel.currencyCulture
                )
            } else {
                ""
            }
            val total = "$totalString: $totalPrice"
            viewBinding.basketTotal.text = total
            // Sold-out items still count, so the placeholder shows only for a truly empty list.
            viewBinding.placeholderText.visibility = if(basketList.isNotEmpty()) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Builds the snackbar without showing it, so the caller must call show(). Undo receives the
     * position and list needed to put the item back.
     */
    fun showItemRemovedSnackbar(items: ArrayList<AmberBasketItem>, item: AmberBasketItem, position: Int): Snackbar {
        val itemSnackbar = Snackbar.make(
            viewBinding.rootCoordinatorLayout,
            R.string.item_removed, Snackbar.LENGTH_SHORT
        )
        itemSnackbar.setAction(itemSnackbar.context.getText(R.string.undo_caps),
            BasketItemClickListener(position, this, item, items))
        itemSnackbar.addCallback(BasketSnackbarListener(this, item))
        return itemSnackbar
    }

    /**
     * Only reached when the activity handles configuration changes itself instead of being
     * recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val constraints = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeConstraints
        } else {
            portraitConstraints
        }
        constraints.applyTo(viewBinding.basketConstraintLayout)
        // Set again because applying a ConstraintSet also applies the visibility stored in the
        // set.
        viewBinding.placeholderText.visibility = if(basketAdapter.currentList.isEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}

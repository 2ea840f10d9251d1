/*
 * Lists the wishlist in a swipe-enabled RecyclerView and refetches it on each view creation and on
 * pull-to-refresh. The adapter starts empty and is filled by WishlistCallbacks when
 * BasketViewModel's wishlist response arrives. The spinner follows isFetchingWishList and is
 * always stopped by a response. Swipes are handled by WishlistSwipeCallback, which gets this
 * fragment and its root view. Snackbars are dismissed on pause.
 */
package cx.amber.checkout

import app.cart.CartTracker
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.basket.WishlistAdapter
import app.basket.WishlistCallbacks
import app.basket.WishlistSwipeCallback
import com.google.android.material.snackbar.Snackbar
import cx.amber.checkout.data.models.viewmodels.BasketViewModel
import cx.amber.checkout.databinding.FragmentBasketWishlistBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import uk.co.gemtv.checkout.R

class FragmentBasketWishlist : Fragment(R.layout.fragment_basket_wishlist) {
    val viewBinding by viewLifecycleLazy { FragmentBasketWishlistBinding.bind(requireView()) }
    val basketViewModel by activityViewModels<BasketViewModel>()
    /**
     * Created empty with the fragment; content arrives only through the wishlist response
     * observer.
     */
    val wishlistAdapter = WishlistAdapter(arrayListOf())
    var basketSnackbar: Snackbar? = null
    var wishlistSnackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle, so it handles back only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigateUp()
        }
    }

    override fun onPause() {
        basketSnackbar?.dismiss()
        wishlistSnackbar?.dismiss()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CartTracker.firebaseAnalytics?.let {
            val bundle = Bundle()
            bundle.putString("screen_name", "BasketWishlist")
            bundle.putString("screen_class", null)
            it.logEvent("screen_view", bundle)
        }

        viewBinding.wishlistRvItems.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.wishlistRvItems.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        viewBinding.wishlistRvItems.adapter = wishlistAdapter
        // Declares that item changes never resize the RecyclerView itself, so it can skip
        // relayout.
        viewBinding.wishlistRvItems.setHasFixedSize(true)
        (viewBinding.wishlistRvItems.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }

        ItemTouchHelper(WishlistSwipeCallback(this, view, view.context)).attachToRecyclerView(viewBinding.wishlistRvItems)

        basketViewModel.isFetchingWishList
            .observe(viewLifecycleOwner) { isFetching ->
                WishlistCallbacks(this, 1)(isFetching == true)
            }

        // Any wishlist response fills the list and stops the spinner, whatever isFetchingWishList
        // holds.
        basketViewModel.wishListResponse.observe(viewLifecycleOwner) {
            it?.let { WishlistCallbacks(this, 2)(it) }
            // Runs for null responses too, so a refresh never leaves the spinner spinning once any
            // response is emitted.
            viewBinding.wishlistSrlSwipeRefresh.isRefreshing = false
        }

        viewBinding.wishlistSrlSwipeRefresh.setOnRefreshListener {
            basketViewModel.fetchWishList(true)
        }
        // fetch wishlist
        basketViewModel.fetchWishList(true)
    }
}

package app.basket

import com.google.android.material.snackbar.Snackbar
import cx.amber.checkout.FragmentBasketHome
import cx.amber.checkout.data.models.AmberBasketItem
import uk.co.gemtv.checkout.R

/**
 * Runs a basket item action; mode 0 favourites the item, any other mode removes it. position is
 * where the item sat in the list.
 */
class BasketItemActionRunnable(
    val position: Int,
    val mode: Int,
    val home: FragmentBasketHome,
    val item: AmberBasketItem,
    val items: ArrayList<AmberBasketItem>
): Runnable {
    override fun run() {
        // Mode 0 moves the item to favourites, any other mode removes it
        when (mode) {
            0 -> {
                home.updateTotal(items)

                // Sync favourite
                home.basketViewModel.basketTransactionQueAdd("kTransToWishlist-${item.basketId}")

                // Dismissed first so only one snackbar is shown and tracked in wishlistSnackbar at
                // a time.
                home.wishlistSnackbar?.dismiss()

                // Each item is copied so the undo action keeps its own objects, not the ones the
                // live list goes on changing.
                val itemsCopy = items.map { it.copy() }

                // Snackbar in case they want to undo the favourite
                val favButtonSnackbar = Snackbar.make(
                    home.viewBinding.basketClCoord, R.string.add_to_favs, Snackbar.LENGTH_SHORT
                )
                favButtonSnackbar.setAction(
                    favButtonSnackbar.context.getText(R.string.undo_caps),
                    BasketItemClickListener(position, 0,
                        home, item, ArrayList(itemsCopy))
                )

                // Dismiss callbacks
                val snackbarDismissCallback = BasketSnackbarListener(
                    home, item, 0)
                favButtonSnackbar.addCallback(snackbarDismissCallback)

                // Kept so the next action can dismiss it before showing its own.
                home.wishlistSnackbar = favButtonSnackbar
                favButtonSnackbar.show()
            }

            else -> {
                home.updateTotal(items)

                // Sync remove
                home.basketViewModel.basketTransactionQueAdd("kTransRemove-${item.basketId}")

                // Copied for the same reason as above: undo restores the list as it stands now.
                val itemsCopy = items.map { it.copy() }

                // Item removed snackbar with undo button
                home.basketSnackbar = home.showItemRemovedSnackbar(
                    ArrayList(itemsCopy), item, position)

                home.basketSnackbar?.show()
            }
        }
    }
}

/*
 * Removes a basket row from the list on the main thread and lets the list update finish before the
 * removal is synced and its undo snackbar is shown.
 */
package app.basket

import androidx.recyclerview.widget.RecyclerView
import cx.amber.checkout.FragmentBasketHome
import cx.amber.checkout.data.models.AmberBasketItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun removeItemCoroutine(
    adapter: RecyclerView.ViewHolder,
    items: ArrayList<AmberBasketItem>,
    home: FragmentBasketHome,
    item: AmberBasketItem
) {
    withContext(Dispatchers.Main) {
        // The position is read when this block runs, after the switch to Main.
        val mPos = adapter.bindingAdapterPosition
        items.removeAt(mPos)

        // Mode 1 removes the item once the list update has been applied
        home.basketAdapter.submitList(
            items,
            BasketItemActionRunnable(
                mPos,
                1,
                home,
                item,
                items)
        )
    }
}

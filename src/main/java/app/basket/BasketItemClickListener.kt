package app.basket

import android.view.View

import cx.amber.checkout.FragmentBasketHome
import cx.amber.checkout.data.models.AmberBasketItem

class BasketItemClickListener(
    private val index: Int,
    private val kind: Int,
    private val home: FragmentBasketHome,
    private val item: AmberBasketItem,
    private val allItems: ArrayList<AmberBasketItem>
) : View.OnClickListener {
    /**
     * index must lie within 0 to allItems.size, or add throws IndexOutOfBoundsException.
     */
    override fun onClick(view: View) {
        // Put the item back at its old position and resubmit copies of the list
        allItems.add(index, item)
        // The adapter gets copies, while allItems itself stays the source for the total.
        val data1 = ArrayList<AmberBasketItem>(allItems.size)
        for (item in allItems) data1.add(item.copy())
        home.basketAdapter.submitList(data1)
        home.updateTotal(allItems)
    }
}

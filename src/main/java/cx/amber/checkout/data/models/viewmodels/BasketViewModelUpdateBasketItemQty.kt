/*
 * Clears the finished quantity change's queued transaction, then reloads the basket items.
 */
package cx.amber.checkout.data.models.viewmodels

import cx.amber.checkout.data.models.AmberBasketItem

fun BasketViewModel.onBasketItemQtyUpdated(basketItem: AmberBasketItem, newQty: Int) {
    // For example, basket 12 set to quantity 3 gives the key kTransQty-12-3.
    basketTransactionQueRemove("kTransQty-${basketItem.basketId}-$newQty")
    getBasketItems()
}

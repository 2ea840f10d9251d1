/*
 * After a removal, clears the item's pending key and reloads both the basket and the wish list.
 */
package cx.amber.checkout.data.models.viewmodels

import cx.amber.checkout.data.models.AmberBasketItem

internal fun BasketViewModel.onBasketItemRemoved(basketItem: AmberBasketItem) {
    basketTransactionQueRemove("kTransRemove-${basketItem.basketId}")
    getBasketItems()
    fetchWishList()
}

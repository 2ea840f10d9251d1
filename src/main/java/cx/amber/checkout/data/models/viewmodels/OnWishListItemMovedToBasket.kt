/*
 * After a wish-list item joins the basket, clears its pending key and reloads the basket.
 */
package cx.amber.checkout.data.models.viewmodels

import cx.amber.checkout.data.models.AmberBasketItem

internal fun BasketViewModel.onWishListItemMovedToBasket(basketItem: AmberBasketItem) {
    basketTransactionQueRemove("kTransToBasket-${basketItem.basketId}")
    getBasketItems()
}

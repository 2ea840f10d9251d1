/*
 * Once an item has moved to the wish list, drops its pending transaction key and reloads the
 * basket.
 */
package cx.amber.checkout.data.models.viewmodels

import cx.amber.checkout.data.models.AmberBasketItem

// ── Callbacks ──────────────────────────────────────────────────────────────

internal fun BasketViewModel.onBasketItemMovedToWishList(basketItem: AmberBasketItem) {
    basketTransactionQueRemove("kTransToWishlist-${basketItem.basketId}")
    getBasketItems()
}

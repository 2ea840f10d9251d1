/*
 * Reports a removed basket item's code, description, category, quantity and price to the cart
 * tracker.
 */
package cx.amber.checkout.data.models.viewmodels

import app.cart.CartTracker
import cx.amber.checkout.data.models.AmberBasketItem

/**
 * Suspends for the currency ISO code lookup; if none is found, an empty string is sent.
 */
internal suspend fun BasketViewModel.trackRemoveBasketItem(basketItem: AmberBasketItem) =
    CartTracker.removeFromCart(
        basketItem.productCode,
        basketItem.description,
        basketItem.itemCategory,
        basketItem.qty,
        basketItem.price,
        settingsDao.getIsoCodeForCurrencyId(currencyId) ?: "",
    )

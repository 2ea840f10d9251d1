/*
 * Reports one unit of a wish-list item added to the basket to the cart tracker; it suspends
 * because the currency ISO code comes from the settings DAO.
 */
package cx.amber.checkout.data.models.viewmodels

import app.cart.CartTracker
import cx.amber.checkout.data.models.AmberBasketItem

internal suspend fun BasketViewModel.trackWishListItemAddedToBasket(basketItem: AmberBasketItem) {
    CartTracker.addToCart(
        basketItem.productCode,
        basketItem.description,
        basketItem.itemCategory,
        1,
        basketItem.price,
        settingsDao.getIsoCodeForCurrencyId(currencyId) ?: ""
    )
}

/*
 * Reloads the basket items after a subscription frequency change, without clearing any transaction
 * key.
 */
package cx.amber.checkout.data.models.viewmodels

fun BasketViewModel.onSubscriptionFrequencyUpdated() {
    getBasketItems()
}

/*
 * Clears the finished split-pay toggle's queued transaction, then reloads the basket items.
 */
package cx.amber.checkout.data.models.viewmodels

fun BasketViewModel.onBasketItemSplitPayUpdated(basketId: Int, isSelected: Boolean) {
    // For example, deselecting basket 7 gives kTransSplitPay-7-false.
    basketTransactionQueRemove("kTransSplitPay-$basketId-$isSelected")
    getBasketItems()
}

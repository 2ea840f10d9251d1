/*
 * Hides the everyone-pays state by setting its showing flag to false.
 */
package cx.amber.auctionslibdata.viewmodels

internal fun hideEveryonePaysState(model: AuctionsDataViewModel) {
    model._isEveryonePaysShowing.value = false
}

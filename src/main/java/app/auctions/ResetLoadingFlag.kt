/*
 * Sets loadingFlag to false; delayedPrefetch calls it on the main dispatcher.
 */
package app.auctions

fun AuctionsBaseViewModel.resetLoadingFlag() {
    loadingFlag.value = false
}

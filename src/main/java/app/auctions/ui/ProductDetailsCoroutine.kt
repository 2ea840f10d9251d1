/*
 * Gives new product details, with the fragment's context, to the footer adapter. requireContext
 * throws if the fragment is not attached.
 */
package app.auctions.ui

import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.appauctions.FragmentAuctionsLive

suspend fun productDetailsCoroutine(
    fragment: FragmentAuctionsLive,
    newAuctionProductDetails: AmberProductDetails
) {
    fragment.footerAdapter.setProductDetails(
        fragment.requireContext(),
        newAuctionProductDetails
    )
}

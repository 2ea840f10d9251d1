/*
 * Passes fetched product details and the fragment's context to the fragment's variant adapter.
 */
package app.auctions.ui

import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.appauctions.FragmentAuctionsProductDetails

internal suspend fun loadProductDetails(it: FragmentAuctionsProductDetails, response: AmberProductDetails) {
    it.variantAdapter.setProductDetails(it.requireContext(), response)
}

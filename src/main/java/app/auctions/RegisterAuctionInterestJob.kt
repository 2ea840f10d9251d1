/*
 * Sends a register-interest request for the given auction through the auction service; the
 * returned result is not used.
 */
package app.auctions

import cx.amber.auctionslibdata.network.models.ApiRequestRegisterAuctionInterest
import ud.StudioServices

suspend fun registerAuctionInterestJob(auctionId: Int) {
    val request = ApiRequestRegisterAuctionInterest(
        9,
        auctionId
    )
    StudioServices.auctionService().registerAuctionInterest(request)
}

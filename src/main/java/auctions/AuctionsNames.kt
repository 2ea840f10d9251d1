package auctions

/** The name under which the live screen (ActivityLiveAuctions2) holds the product details and demo requests. */
typealias CheckoutViewModel = cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel

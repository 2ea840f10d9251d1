package appstate

/** Names under which the product details screen uses the live screens' orientation and buy-tap view model. */
typealias LayoutOrientation = playerlayout.DisplayMode
typealias BasketViewModel = viewmodel.AuctionViewModel

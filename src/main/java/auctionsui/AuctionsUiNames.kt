package auctionsui

/**
 * The names under which the live auction screens (ActivityLiveAuctions2 and its fragments) use the
 * observer adapter, listeners and adapters of app.auctions.ui.
 */
typealias CallbackAdapter = app.auctions.ui.SwitchingObserver
typealias ObserverAdapter = app.auctions.ui.SwitchingObserver
typealias LiveAuctionsObserver = app.auctions.ui.LiveAuctionCallback
typealias ButtonClickListener = app.auctions.ui.LiveAuctionsClickListener
typealias ContentAdapter = app.auctions.ui.StudioMessageAdapter
typealias ProductMenuProvider = app.auctions.ui.AuctionMenuCallbacks
typealias StudioClickListener = app.auctions.ui.ClickHandler
typealias AppUpdateInfoLambda = app.auctions.ui.AuctionEventHandler

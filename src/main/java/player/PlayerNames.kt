package player

/** Names under which the screens' layout observers (app.auctions.ui) use the live screens' orientation and layout. */
typealias Orientation = playerlayout.DisplayMode
typealias PlayerOrientation = playerlayout.DisplayMode
typealias PlayerLayout = playerlayout.PlayerLayout
typealias PlayerState = playerlayout.PlayerLayout

package app.player

/** Names under which the live screen's destination listener (LiveAuctionsNavListener) uses the player layout types. */
typealias PlayerLayout = playerlayout.PlayerLayout
typealias ScreenOrientation = playerlayout.DisplayMode
typealias VideoStyle = playerlayout.VideoStyle

package playerlayout

/** The name under which the live screen (ActivityLiveAuctions2) holds its layout state. */
typealias PlayerLayoutViewModel = appstate.ChannelListViewModel

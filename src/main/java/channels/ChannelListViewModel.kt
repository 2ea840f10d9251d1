package channels

/** The name under which the channel list and the demo filter screens use the live screens' layout state. */
typealias ChannelListViewModel = appstate.ChannelListViewModel

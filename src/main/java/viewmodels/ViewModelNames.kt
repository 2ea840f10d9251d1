package viewmodels

/** Names under which the live auction fragment (FragmentAuctionsLive) uses the shared view models. */
typealias BasketViewModel = viewmodel.AuctionViewModel
typealias ChannelListViewModel = appstate.ChannelListViewModel
typealias LiveAuctionsViewModel = appstate.ChannelListViewModel

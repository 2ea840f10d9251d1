package channellist

/** The name under which the channel list screen (FragmentAuctionsChannels) takes its rows' clicks. */
typealias ChannelsScreen = app.auction.ui.ChannelListener

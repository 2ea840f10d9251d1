package playerlayout

/** Orientation of the live auctions screen, set from the configuration. */
enum class DisplayMode { Portrait, Landscape, Square }

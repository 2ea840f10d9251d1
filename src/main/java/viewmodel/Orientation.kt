package viewmodel

/** The name under which the message studio and more deals observers use the live screens' orientation. */
typealias Orientation = playerlayout.DisplayMode

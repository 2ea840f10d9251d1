package analytics

/** The name under which the live screen (ActivityLiveAuctions2) reads the app's analytics holder. */
typealias AnalyticsHolder = app.cart.CartTracker

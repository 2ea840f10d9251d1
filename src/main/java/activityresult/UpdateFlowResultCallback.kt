package activityresult

/** The name under which the live screen (ActivityLiveAuctions2) registers the in-app update flow's result callback. */
typealias UpdateFlowResultCallback = app.auctions.ui.PageTransformAndUpdateCallback

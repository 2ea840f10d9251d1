/*
 * Clears the search filters held by the activity's main view model.
 */
package app.auctions.ui

import cx.amber.gemporia.appauctions.ActivityLiveAuctions2

suspend fun clearSearchCoroutine(activity: ActivityLiveAuctions2) {
    activity.mainViewModel.clearSearchFilters()
}

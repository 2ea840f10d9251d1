/*
 * Asks the collection service to set one auth card's hidden flag and returns the service's result
 * as is.
 */
package app.mycollection.background

import app.mycollection.api.ApiClientHolder
import cx.amber.mycollection2.data.api.models.ApiRequestChangeHiddenStatusForAuthCard

internal suspend fun setHiddenStatus(id: String, isHidden: Boolean) =
    ApiClientHolder.myCollectionService.changeHiddenStatusForAuthCard(ApiRequestChangeHiddenStatusForAuthCard(id, isHidden))

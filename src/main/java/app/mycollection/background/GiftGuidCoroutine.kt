/*
 * Wraps the given guid in a gift guid request for the API service and discards the result.
 */
package app.mycollection.background

import app.network.ApiClientHolder
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid

internal suspend fun getGiftGuid(guid: String) {
    ApiClientHolder.apiService().sendGiftGuid(ApiMyCollectionItemGiftGuid(guid))
}

package app.mycollection.coroutines

import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid

/**
 * Wraps the bare guid in the request model the API expects.
 */
suspend fun giftItemFetch(viewModel: MyCollectionViewModel, itemGuid: String) {
    ApiClientHolder.getClient().fetchGiftItem(ApiMyCollectionItemGiftGuid(itemGuid))
}

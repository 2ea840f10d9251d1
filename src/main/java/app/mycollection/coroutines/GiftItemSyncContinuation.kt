package app.mycollection.coroutines

import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid

suspend fun giftItemSync(viewModel: MyCollectionViewModel, itemGuid: String) {
    // The local row is deleted before the sync call, so it stays gone even if the call fails.
    viewModel.dao.deleteMyCollectionItemByGuid(itemGuid)
    ApiClientHolder.getClient().syncGiftItem(ApiMyCollectionItemGiftGuid(itemGuid))
}

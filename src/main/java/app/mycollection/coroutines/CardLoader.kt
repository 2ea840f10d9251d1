package app.mycollection.coroutines

import androidx.room.withTransaction
import logging.AppLogger
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.MyCollectionAuthCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CardLoader(private val viewModel: MyCollectionViewModel, private val cardId: String, private val loadedFlag: Ref.BooleanRef) {
    suspend operator fun invoke() {
        val dao = viewModel.dao
        
        val item: MyCollectionAuthCard? = dao.findItemByLookupToken(cardId)
        
        withContext(Dispatchers.Main) {
            SmallItemUpdate(item, loadedFlag, viewModel).invoke()
        }
        
        // The flag is set only when the cached card had extended info. In that case no network
        // call is made.
        if (loadedFlag.element) return

        // Not in DB — fetch small details from network
        val smallCallResult = viewModel.api.getSmallItems(viewModel.getLanguageId(), "", cardId)
        if (!smallCallResult.isSuccessful) {
            AppLogger.log("getCard small response not successful")
            return
        }
        
        val smallResponse = smallCallResult.body()
        if (smallResponse == null) {
            AppLogger.log("getCard small response failure")
            return
        }

        val smallItem = smallResponse.data?.firstOrNull()
        if (smallItem == null) {
            AppLogger.log("getCard small response failure")
            return
        }

        // Insert small to db
        dao.db.withTransaction {
            dao.insertItemsSmall(listOf(smallItem.toMyCollectionItemSmall()))
        }
        
        // Now fetch details
        val largeCallResult = ApiClientHolder.api().getDetails(viewModel.getLanguageId(), smallItem.myJewelleryId, viewModel.getDeliveryCountryId())
        if (!largeCallResult.isSuccessful) {
            AppLogger.log("getCard largeResponse was NOT successful")
        } else {
            val largeResponse = largeCallResult.body()
            if (largeResponse == null) {
                AppLogger.log("Large response body IS null")
            } else {
                val details = largeResponse.data
                if (details == null) {
                    AppLogger.log("Large response body IS null")
                } else {
                    // The large row is written before the UI is updated.
                    dao.insertItemLarge(details.toMyCollectionItemLarge())
                    withContext(Dispatchers.Main) {
                        DetailsMapper(viewModel, smallItem, details).invoke()
                    }
                }
            }
        }
        
        // This runs whether or not details were stored, but the early returns above skip it.
        withContext(Dispatchers.Main) {
            LoadingReset(viewModel).invoke()
        }
    }
}

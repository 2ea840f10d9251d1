/*
 * Loads one card from the local database, or from the network if that gives no complete card. The
 * stored result goes through SmallItemUpdate on the main dispatcher, which sets the shared
 * loadedFlag. A true flag ends the work there. Otherwise the summary item is fetched and stored in
 * a transaction, and its details are fetched, stored and published through DetailsMapper.
 */
package app.mycollection.coroutines

import androidx.room.withTransaction
import timber.log.Timber
import app.mycollection.dao.findItemByLookupToken
import app.mycollection.dao.insertItemLarge
import app.mycollection.dao.insertItemsSmall
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * loadedFlag is a mutable holder shared with SmallItemUpdate, so the main-dispatcher step can
 * report back whether a complete stored card was shown.
 */
class CardLoader(private val viewModel: MyCollectionViewModel, private val cardId: String, private val loadedFlag: Ref.BooleanRef) {
    suspend operator fun invoke() {
        val dao = viewModel.dao
        
        val item: MyCollectionAuthCard? = dao.findItemByLookupToken(cardId)
        
        withContext(Dispatchers.Main) {
            SmallItemUpdate(item, loadedFlag, viewModel).invoke()
        }
        
        // withContext returns only after the main-dispatcher block finishes, so this read already
        // reflects SmallItemUpdate. It is true only when a stored card had extendedInfo.
        if (loadedFlag.element) return

        // Not in DB — fetch small details from network
        val smallCallResult = viewModel.api.getItems(viewModel.getLanguageId(), "", cardId, null)
        if (!smallCallResult.isSuccessful) {
            Timber.d("getCard small response not successful")
            withContext(Dispatchers.Main) { LoadingReset(viewModel).invoke() }
            return
        }
        
        val smallResponse = smallCallResult.body()
        if (smallResponse == null) {
            Timber.d("getCard small response failure")
            withContext(Dispatchers.Main) { LoadingReset(viewModel).invoke() }
            return
        }

        // An empty or null data list is handled the same way as a failed call.
        val smallItem = smallResponse.data?.firstOrNull()
        if (smallItem == null) {
            Timber.d("getCard small response failure")
            withContext(Dispatchers.Main) { LoadingReset(viewModel).invoke() }
            return
        }

        // Insert small to db
        dao.database.withTransaction {
            dao.insertItemsSmall(listOf(smallItem.toMyCollectionItemSmall()))
        }
        
        // Now fetch details
        val largeCallResult = viewModel.api.getItemDetails(viewModel.getLanguageId(), smallItem.myJewelleryId, viewModel.getDeliveryCountryId())
        if (!largeCallResult.isSuccessful) {
            Timber.d("getCard largeResponse was NOT successful")
        } else {
            val largeResponse = largeCallResult.body()
            if (largeResponse == null) {
                Timber.d("Large response body IS null")
            } else {
                val details = largeResponse.data
                if (details == null) {
                    Timber.d("Large response body IS null")
                } else {
                    dao.insertItemLarge(details.toMyCollectionItemLarge())
                    withContext(Dispatchers.Main) {
                        DetailsMapper(viewModel, smallItem, details).invoke()
                    }
                }
            }
        }
        
        // This runs whether or not details were stored; the early returns above reset loading themselves.
        withContext(Dispatchers.Main) {
            LoadingReset(viewModel).invoke()
        }
    }
}

/*
 * Logs a Firebase SELECT_ITEM event for a scanned gift card, with the guid as content. The content
 * type depends on whether the guid matches an item in the local collection.
 */
package app.mycollection.coroutines

import android.os.Bundle
import app.cart.CartTracker
import app.mycollection.dao.findItemByLookupToken
import com.google.firebase.analytics.FirebaseAnalytics

suspend fun giftCardScanAnalytics(cardRepository: CardScanRepository, itemGuid: String) {

    val result = cardRepository.collectionDao.findItemByLookupToken(itemGuid)
    // A found item counts as owned. If the tracker's analytics instance is null, neither branch
    // logs anything.
    if ( result!= null ) {
            CartTracker.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_ITEM,
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.CONTENT_TYPE,"MyCollectionOwnedGiftCardScanned" )
                    putString("content", itemGuid)
                }
            )
        }else {
            CartTracker.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_ITEM,
                Bundle().apply {

                    putString(FirebaseAnalytics.Param.CONTENT_TYPE, "MyCollectionUnOwnedGiftCardScanned")
                    putString("content", itemGuid)
                }
            )
        }
}

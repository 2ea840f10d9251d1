/*
 * Builds add-to-cart and remove-from-cart analytics events from cart item details and logs them
 * through one shared FirebaseAnalytics instance held by this singleton. Callers must assign
 * firebaseAnalytics before tracking; while it is null both methods return without building a
 * bundle or logging anything.
 */
package app.cart

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import cx.amber.gemporia.core.data.network.NetworkConfig

object CartTracker {
    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Every add event carries price, currency and origin, unlike removeFromCart, where these
     * depend on price.
     */
    @JvmStatic
    fun addToCart(
        itemId: String,
        itemName: String,
        itemCategory: String,
        quantity: Int,
        price: Double,
        currency: String
    ) {
        firebaseAnalytics?.let { analytics ->
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)
                putInt(FirebaseAnalytics.Param.QUANTITY, quantity)
                putDouble(FirebaseAnalytics.Param.PRICE, price)
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
                // "origin" is a custom key, not a Param constant; the template stores the string
                // form of the platform id.
                putString("origin", "${NetworkConfig.platformId}")
            }
            analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
        }
    }

    /**
     * Price and currency are nullable here, so a removal can be logged without knowing its price.
     */
    @JvmStatic
    fun removeFromCart(
        itemId: String,
        itemName: String,
        itemCategory: String,
        quantity: Int,
        price: Double?,
        currency: String?
    ) {
        firebaseAnalytics?.let { analytics ->
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)
                putInt(FirebaseAnalytics.Param.QUANTITY, quantity)
                // Price, currency and origin are only sent when a price is known
                price?.let {
                    putDouble(FirebaseAnalytics.Param.PRICE, it)
                    // Currency can still be null when a price is given; putString then stores a
                    // null value under the currency key.
                    putString(FirebaseAnalytics.Param.CURRENCY, currency)
                    putString("origin", "${NetworkConfig.platformId}")
                }

            }
            analytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)
        }
    }
}

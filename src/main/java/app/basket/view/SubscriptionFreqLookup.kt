/*
 * Returns the frequency name of the first basket item whose id matches, else an empty string.
 */
package app.basket.view

class SubscriptionFreqLookup(private val items: BasketItemAdapter) : (Int) -> String {

    override fun invoke(frequencyTypeId: Int): String {
        val freq = items.items.firstOrNull { item -> item.frequencyTypeId == frequencyTypeId }
        return freq?.frequencyTypeName ?: ""
    }
}

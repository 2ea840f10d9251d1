/*
 * Publishes query results to the repository's itemsLiveData. CollectionQuery calls it on the main
 * dispatcher.
 */
package app.mycollection.coroutines

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall

class ItemsUpdate(private val viewModel: CardScanRepository, private val items: List<*>?) {
    suspend operator fun invoke() { viewModel.itemsLiveData.value = items }
}

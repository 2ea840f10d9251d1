/*
 * Shows a stored card only when it exists and has extendedInfo. Then it sets the shared flag,
 * publishes the card and clears loading. Otherwise nothing changes and CardLoader goes to the
 * network.
 */
package app.mycollection.coroutines

import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import kotlin.jvm.internal.Ref

class SmallItemUpdate(private val item: MyCollectionAuthCard?, private val loadedFlag: Ref.BooleanRef, private val viewModel: MyCollectionViewModel) {
    suspend operator fun invoke() {
        if (item?.extendedInfo != null) {
            loadedFlag.element = true
            viewModel.activeViewLiveData.value = item
            viewModel.isLoading.value = false
        }
    }
}

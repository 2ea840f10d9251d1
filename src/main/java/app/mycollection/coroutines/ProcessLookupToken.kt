/*
 * Starts a lookup for the item's lookup token; callers run it on the main thread because
 * lookupItem sets LiveData directly.
 */
package app.mycollection.coroutines

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall

class ProcessLookupToken(
    val viewModel: MyCollectionViewModel,
    val item: MyCollectionItemSmall
) {
    suspend operator fun invoke() {
        viewModel.lookupItem(item.lookupToken)
    }
}

/*
 * Sets the hidden flag on the card currently shown and assigns the same object back to
 * activeViewLiveData, so observers are told of the change made in place.
 */
package app.mycollection.coroutines

import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard

class SetHiddenState(
    val viewModel: MyCollectionViewModel,
    val hidden: Boolean
) {
    suspend operator fun invoke() {
        val current: MyCollectionAuthCard? = viewModel.activeViewLiveData.value
        if (current != null) {
            current.basicInfo.isHidden = hidden
        }
        // This also runs when the value is null, which sends null to observers again.
        viewModel.activeViewLiveData.value = current
    }
}

/*
 * Clears the view model's isLoading flag. Every shown caller runs it on the main dispatcher.
 */
package app.mycollection.coroutines

class LoadingReset(private val viewModel: MyCollectionViewModel) {
    suspend operator fun invoke() { viewModel.isLoading.value = false }
}

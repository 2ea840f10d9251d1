package app.auctions.ui

import androidx.activity.ComponentActivity

/** Supplies the activity's default ViewModel factory for even modes up to 18, otherwise its ViewModelStore. */
class ViewModelProviderLambda(private val owner: ComponentActivity, private val mode: Int)
    : () -> Any {
    /**
     * Modes 0, 2, …, 18 give the factory; odd or out-of-range modes give the store.
     */
    override fun invoke() = if (mode in 0..18 && mode % 2 == 0) owner.defaultViewModelProviderFactory else owner.viewModelStore
}

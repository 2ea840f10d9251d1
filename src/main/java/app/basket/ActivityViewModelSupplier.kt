package app.basket

import androidx.fragment.app.Fragment

// Even indexes supply the activity's ViewModelStore, all others its default ViewModel factory.
class ActivityViewModelSupplier(
    private val index: Int,
    private val fragment: Fragment
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // Only the even indexes 0 to 14 return the store. Larger even indexes, odd values and
            // negatives all get the factory.
            0, 2, 4, 6, 8, 10, 12, 14 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}

package app.auth.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// Supplies the activity's view model store or factory, or the fragment itself, depending on kind
class ViewModelSupplier(val kind: Int, val fragment: Fragment) : () -> Any{
    /**
     * requireActivity throws if the fragment isn't attached.
     */
    fun getDefaultViewModelFactory(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    fun getViewModelStore(): ViewModelStore = fragment.requireActivity().viewModelStore
    override fun invoke(): Any {
        // Kind 6 returns the fragment, the listed kinds return the activity's store, and any other
        // kind returns the activity's default factory.
        return when (kind) {
            6 -> fragment
            0, 2, 4, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25 -> getViewModelStore()
            else -> getDefaultViewModelFactory()
        }
    }
}

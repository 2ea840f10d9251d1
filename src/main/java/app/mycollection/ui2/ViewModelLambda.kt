/*
 * Acts as the store and factory producer for activity-scoped view models. Kinds 0 and 2 return the
 * activity's ViewModelStore, while 1 and any other value return its default factory.
 */
package app.mycollection.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// Supplies the host activity's view model store or default factory, selected by kind.
class ViewModelLambda(
    private val kind: Int,
    private val fragment: Fragment
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelProviderFactory
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    /**
     * Typed forms of the same two lookups; each calls requireActivity, so using them while the
     * fragment is detached throws.
     */
    fun modelStore(): ViewModelStore = fragment.requireActivity().viewModelStore

    fun defaultFactory(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

/*
 * Returns the host activity's ViewModelStore for kinds 1 and 3 only, and its default
 * ViewModelProvider.Factory for every other kind, including 0.
 */
package app.auctions.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelAccessorSmall(private val kind: Int, private val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any {
        return when(kind) {
            1,3 -> viewModelStore
            else -> defaultViewModelProviderFactory
        }
    }

    private val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = fragment.requireActivity().defaultViewModelProviderFactory
    /**
     * The activity is looked up on each invoke, so requireActivity throws if the fragment is
     * detached then.
     */
    private val viewModelStore: ViewModelStore
        get() = fragment.requireActivity().viewModelStore
}

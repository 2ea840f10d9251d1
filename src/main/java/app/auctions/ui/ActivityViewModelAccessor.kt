/*
 * Hands out objects from the fragment's host activity: even codes 0 to 28 get its ViewModelStore,
 * and all other codes get its default factory.
 */
package app.auctions.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelAccessor(private val kind: Int, private val fragment: Fragment) : Function0<Any> {
    override fun invoke(): Any {
        return when(kind) {
            // Odd codes, codes above 28 and negative codes go to the factory branch.
            0,2, 4, 6, 8, 10, 12, 14,16,18,20,22,24,26,28 -> viewModelStore
            else -> defaultViewModelProviderFactory
        }
    }

    private val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = fragment.requireActivity().defaultViewModelProviderFactory
    private val viewModelStore: ViewModelStore
        get() = fragment.requireActivity().viewModelStore
}

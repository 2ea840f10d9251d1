/*
 * Returns one of three values chosen by the integer mode: the host activity's view-model store,
 * its default factory, or the fragment's arguments. The getters read the fragment on each call, so
 * requireActivity throws once the fragment is detached.
 */
package app.auctions.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class FragmentStoreSupplier(private val mode: Int, private val fragment: Fragment): () -> Any {
    val defaultViewModelFactory: ViewModelProvider.Factory get() = fragment.requireActivity().defaultViewModelProviderFactory
    val viewModelStore: ViewModelStore get() = fragment.requireActivity().viewModelStore
    val arguments: Bundle? get() = fragment.arguments
    override fun invoke(): Any {
        return when(mode) {
            // Modes not listed here also fall through to the store, for example 29.
            0,2,4,6,8,10,12,14,16,19,21,23,25,27 -> viewModelStore
            18-> arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            1,3,5,7,9,11,13,15,17,20,22,24,26,28 -> defaultViewModelFactory
            else -> viewModelStore
        }
    }
}

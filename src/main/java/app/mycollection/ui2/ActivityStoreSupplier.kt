/*
 * Supplies either the host activity's ViewModelStore or its default factory from one function
 * object, chosen by the index it is built with.
 */
package app.mycollection.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

// Even indices from 0 to 28 supply the activity's ViewModelStore; every other index its default factory.
class ActivityStoreSupplier(val index: Int, val owner: Fragment?) : () -> Any {
    fun getViewModelStore(): ViewModelStore {
        // Throws if owner is null or the fragment is not attached to an activity.
        return owner!!.requireActivity().viewModelStore
    }

    fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return owner!!.requireActivity().defaultViewModelProviderFactory
    }

    override fun invoke(): Any {
        // For example, index 4 yields the store, while 3, 30 or -2 yield the factory.
        return if (index in 0..28 && index % 2 == 0) {
            getViewModelStore()
        } else {
            getDefaultViewModelProviderFactory()
        }
    }
}

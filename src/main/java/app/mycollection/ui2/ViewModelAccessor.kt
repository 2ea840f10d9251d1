/*
 * Supplies either the activity's ViewModelStore or its default ViewModelProvider.Factory, chosen
 * by kind. invoke returns the factory for kinds 0, 2, 4 and 6, and the store for every other kind.
 */
package app.mycollection.ui2

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class ViewModelAccessor(
    private val owner: ComponentActivity,
    private val kind: Int,
) : Function0<Any> {

    /**
     * Every branch returns the same defaultViewModelProviderFactory, so the result never depends
     * on kind.
     */
    fun getViewModelFactory(): ViewModelProvider.Factory {
        return when (kind) {
            0 -> owner.defaultViewModelProviderFactory
            2 -> owner.defaultViewModelProviderFactory
            4 -> owner.defaultViewModelProviderFactory
            else -> owner.defaultViewModelProviderFactory
        }
    }

    /**
     * Likewise, this is always owner.viewModelStore, whatever kind is.
     */
    fun getViewModelStore(): ViewModelStore {
        return when (kind) {
            1 -> owner.viewModelStore
            3 -> owner.viewModelStore
            5 -> owner.viewModelStore
            else -> owner.viewModelStore
        }
    }

    /**
     * For example, kind 7 or -1 falls to else and yields the store.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> getViewModelFactory()
            1 -> getViewModelStore()
            2 -> getViewModelFactory()
            3 -> getViewModelStore()
            4 -> getViewModelFactory()
            5 -> getViewModelStore()
            6 -> getViewModelFactory()
            else -> getViewModelStore()
        }
    }
}

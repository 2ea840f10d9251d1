/*
 * Resolves ViewModel plumbing from the activity that hosts a fragment, for view models scoped to
 * that activity. invoke uses variant to choose between the activity's ViewModelStore and its
 * default ViewModelProvider.Factory. Inside each getter every branch and the fallthrough make the
 * same call, so variant does not change what a getter returns. Each call reads the fragment's
 * current activity again, so it must run while the fragment is attached, or requireActivity
 * throws.
 */
package app.cynozo.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ActivityViewModelSource(val variant: Int, val owner: Fragment) : Lambda<Any>(
    0
), Function0<Any> {
    /**
     * Branches 0 to 3 and every other value all return the activity's default factory.
     */
    fun getDefaultViewModelFactory(): ViewModelProvider.Factory {
        when (variant) {
            0 -> {
                val new = owner.requireActivity().getDefaultViewModelProviderFactory()
                return new
            }
            1 -> {
                val new = owner.requireActivity().getDefaultViewModelProviderFactory()
                return new
            }
            2 -> {
                val new = owner.requireActivity().getDefaultViewModelProviderFactory()
                return new
            }
            3 -> {
                val new = owner.requireActivity().getDefaultViewModelProviderFactory()
                return new
            }
        }
        val new = owner.requireActivity().getDefaultViewModelProviderFactory()
        return new
    }

    /**
     * Returns the activity's store rather than the fragment's, so view models kept in it outlive
     * the fragment and are shared with other fragments of the same activity.
     */
    fun getViewModelStore(): ViewModelStore {
        when (variant) {
            0 -> {
                val new = owner.requireActivity().getViewModelStore()
                return new
            }
            1 -> {
                val new = owner.requireActivity().getViewModelStore()
                return new
            }
            2 -> {
                val new = owner.requireActivity().getViewModelStore()
                return new
            }
            3 -> {
                val new = owner.requireActivity().getViewModelStore()
                return new
            }
        }
        val new = owner.requireActivity().getViewModelStore()
        return new
    }

    // Even variants supply the store, odd ones the factory.
    override fun invoke(): Any {
        return when (variant) {
            0 -> getViewModelStore()
            1 -> getDefaultViewModelFactory()
            2 -> getViewModelStore()
            3 -> getDefaultViewModelFactory()
            4 -> getViewModelStore()
            5 -> getDefaultViewModelFactory()
            6 -> getViewModelStore()
            7 -> getDefaultViewModelFactory()
            8 -> getViewModelStore()
            9 -> getDefaultViewModelFactory()
            // Values above 10 reach the else branch and get the factory whatever their parity; for
            // example, 12 returns the factory, not the store.
            10 -> getViewModelStore()
            else -> getDefaultViewModelFactory()
        }
    }
}

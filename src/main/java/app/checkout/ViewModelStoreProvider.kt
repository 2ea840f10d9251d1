package app.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the host activity's default creation extras for an activity-scoped view model.
class ViewModelStoreProvider(private val fragment: Fragment) : () -> CreationExtras {
    /**
     * Throws IllegalStateException when the fragment is not attached to an activity.
     */
    fun getStore(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }

    /**
     * This lets the provider be passed wherever a creation-extras lambda is expected.
     */
    override fun invoke(): CreationExtras {
        return getStore()
    }
}

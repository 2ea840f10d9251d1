/*
 * Returns the default ViewModel creation extras of the activity hosting target, which must be a
 * Fragment attached to an activity.
 */
package app.basket

import androidx.fragment.app.Fragment

class DefaultCreationExtrasSupplier(
    private val target: Any,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return (target as Fragment).requireActivity().defaultViewModelCreationExtras
    }
}

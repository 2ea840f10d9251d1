/*
 * Returns the hosting activity's default view-model creation extras as a no-argument function;
 * requireActivity throws if the fragment is detached.
 */
package app.auth.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(val fragment: Fragment,val kind: Int) : () -> Any {
    fun getDefaultCreationExtras(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
    override fun invoke(): Any {
        return getDefaultCreationExtras()
    }
}

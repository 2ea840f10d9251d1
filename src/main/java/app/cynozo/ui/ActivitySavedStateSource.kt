/*
 * Supplies the host activity's default ViewModel creation extras as a no-argument function, and
 * invoke returns that same result for every variant. Variants 0 to 5 treat source as a Fragment
 * and reach its activity. Any other value casts source straight to ComponentActivity, so passing a
 * fragment with such a variant throws ClassCastException.
 */
package app.cynozo.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ActivitySavedStateSource(val source: Any, val variant: Int) : Lambda<Any>(
        0
), Function0<Any> {
    fun getCreationExtras(): CreationExtras {
        return when (variant) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this may only run while the fragment has a host activity.
            0 -> (source as Fragment).requireActivity().getDefaultViewModelCreationExtras()
            1 -> (source as Fragment).requireActivity().getDefaultViewModelCreationExtras()
            2 -> (source as Fragment).requireActivity().getDefaultViewModelCreationExtras()
            3 -> (source as Fragment).requireActivity().getDefaultViewModelCreationExtras()
            4 -> (source as Fragment).requireActivity().getDefaultViewModelCreationExtras()
            5 -> (source as Fragment).requireActivity().getDefaultViewModelCreationExtras()
            else -> (source as ComponentActivity).getDefaultViewModelCreationExtras()
        }
    }

    override fun invoke(): Any {
        return when (variant) {
            0 -> getCreationExtras()
            1 -> getCreationExtras()
            2 -> getCreationExtras()
            3 -> getCreationExtras()
            4 -> getCreationExtras()
            5 -> getCreationExtras()
            else -> getCreationExtras()
        }
    }
}

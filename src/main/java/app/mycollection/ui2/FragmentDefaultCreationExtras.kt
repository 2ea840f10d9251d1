/*
 * Returns fragment.Z().k() as an i1.c_2, either through the getter or by invoking the object as a
 * function.
 */
package app.mycollection.ui2

import androidx.fragment.app.Fragment

class FragmentDefaultCreationExtras(
    val fragment: Fragment,
    val kind: Int,
) : () -> i1.c_2 {
    val defaultViewModelCreationExtras: i1.c_2
        get() {
            val result =
                when (kind) {
                    // Every branch, including else, evaluates the same expression, so kind never
                    // changes the result.
                    0 -> fragment.Z().k()
                    1 -> fragment.Z().k()
                    2 -> fragment.Z().k()
                    3 -> fragment.Z().k()
                    4 -> fragment.Z().k()
                    5 -> fragment.Z().k()
                    6 -> fragment.Z().k()
                    7 -> fragment.Z().k()
                    8 -> fragment.Z().k()
                    9 -> fragment.Z().k()
                    10 -> fragment.Z().k()
                    11 -> fragment.Z().k()
                    12 -> fragment.Z().k()
                    13 -> fragment.Z().k()
                    14 -> fragment.Z().k()
                    15 -> fragment.Z().k()
                    else -> fragment.Z().k()
                }
            return result
        }
    /**
     * invoke reads the getter each time, so the expression is evaluated again on every call rather
     * than cached.
     */
    override operator fun invoke(): i1.c_2 = defaultViewModelCreationExtras
}

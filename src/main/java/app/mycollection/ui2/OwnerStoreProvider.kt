/*
 * Returns owner.k() from the stored activity; all branches make the same call, so kind never
 * changes the result.
 */
package app.mycollection.ui2

import androidx.activity.ComponentActivity
import i1.c_2

class OwnerStoreProvider(private val kind: Int, private val owner: ComponentActivity) : () -> c_2 {
    override fun invoke(): c_2 = when (kind) {
        0 -> owner.k()
        1 -> owner.k()
        2 -> owner.k()
        else -> owner.k()
    }
}

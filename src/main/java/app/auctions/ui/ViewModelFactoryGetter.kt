/*
 * Returns fragment.Z().k(); both kind branches of invoke and getViewModelFactory run that same
 * call, so kind never changes the result.
 */
package app.auctions.ui

import androidx.fragment.app.y_2

class ViewModelFactoryGetter(
    private val fragment: y_2,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> getViewModelFactory()
            else -> getViewModelFactory()
        }

    fun getViewModelFactory() =
        when (kind) {
            0 -> fragment.Z().k()
            else -> fragment.Z().k()
        }
}

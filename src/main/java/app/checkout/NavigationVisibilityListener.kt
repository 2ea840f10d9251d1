/*
 * Adapts navigation into a one-argument callback whose behaviour is fixed by the mode given at
 * construction.
 */
package app.checkout

import android.view.View
import cx.amber.gemporia.fragments.FragmentMainNavigation

// Mode 0 navigates to the received destination id; any other mode toggles the connection indicator.
class NavigationVisibilityListener(
    private val navigation: FragmentMainNavigation,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The value must match the mode; a wrong type throws ClassCastException instead of
                // being ignored.
                val id = value as Int
                navigation.navigateTo(id)
            }
            else -> {
                val isConnected = value as Boolean
                navigation.getViewBinding8().connectionIndicator.setVisibility(
                    if (isConnected) {
                        View.VISIBLE
                    } else {
                        // INVISIBLE keeps the indicator's space, so hiding it does not shift
                        // nearby views.
                        View.INVISIBLE
                    }
                )
            }
        }
    }
}

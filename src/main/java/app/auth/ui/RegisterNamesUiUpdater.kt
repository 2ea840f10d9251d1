/*
 * Updates the new-user names screen according to kind. Kind 0 shows or hides the progress overlay
 * and indicator together, and any other kind installs a title spinner adapter built from the given
 * titles.
 */
package app.auth.ui

import android.view.View
import cx.amber.auth.FragmentRegisterNewNames
import cx.amber.auth.data.network.models.PersonTitle

class RegisterNamesUiUpdater(val fragment: FragmentRegisterNewNames,val kind: Int)  : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        // Kind 0 expects a Boolean, and every other kind expects a List<PersonTitle>. Any other argument
        // type throws ClassCastException.
        when (kind) {
            // loading state
            0 -> {
                val _show = arg as Boolean
                fragment.viewBinding.progressOverlay.visibility = if(_show) View.VISIBLE else View.INVISIBLE
                fragment.viewBinding.progressIndicator.visibility = if(_show) View.VISIBLE else View.INVISIBLE
            }

            else -> {
                // The element type is not checked at runtime, so a list of other objects fails
                // only when the adapter reads them.
                val titles = arg as List<PersonTitle>
                fragment.viewBinding.titleSpinner.adapter = TitleSpinnerAdapter(
                    fragment.requireContext(),
                    titles)
            }
        }
        return Unit
    }
}

/*
 * Shows the last onboarding screen on the shared layout with a greeting title, and its button pops
 * the back stack once.
 */
package cx.amber.gemporia.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.gemporia.databinding.FragmentOnBoardingBinding
import uk.co.gemtv.R

class FragmentOnBoardingWelcome : Fragment(R.layout.fragment_on_boarding) {

    private val viewBinding by viewLifecycleLazy { FragmentOnBoardingBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is shared with the earlier steps, so any choice buttons left in the container
        // are removed.
        viewBinding.container.removeAllViews()
        // Joins the two strings with a single space, giving "<welcome text> <app name>".
        val titleString = getString(R.string.onboarding_welcome_to_title) + " " + getString(R.string.app_name)
        viewBinding.titleText.setText(titleString)
        viewBinding.messageText.setText(R.string.onboarding_welcome_to_message)

        viewBinding.nextButton.setOnClickListener {
                val nav = findNavController()
                nav.popBackStack()
        }

    }
}

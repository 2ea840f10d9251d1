/*
 * Shows the currency step of onboarding on the shared fragment_on_boarding layout, with a next
 * button that moves on to the delivery country step. The currency list comes from a
 * SettingsViewModel scoped to the activity. Because of that scope, the choice made here goes to
 * the same instance the other onboarding steps use. The buttons are rebuilt from that list each
 * time it emits.
 */
package cx.amber.gemporia.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.gemporia.databinding.FragmentOnBoardingBinding
import splash.SettingsViewModel
import uk.co.gemtv.R

class FragmentOnBoardingCurrency : Fragment(R.layout.fragment_on_boarding) {

    /**
     * Built on first read from requireView(), so it may only be used once the view exists, as it
     * is in onViewCreated.
     */
    private val viewBinding by viewLifecycleLazy { FragmentOnBoardingBinding.bind(requireView()) }
    private val viewModel by activityViewModels<SettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.titleText.setText(R.string.onboarding_currency_title)
        viewBinding.messageText.setText(R.string.onboarding_currency_message)
        viewBinding.nextButton.setText(R.string.next)
        viewBinding.nextButton.setOnClickListener {
            findNavController().navigate(R.id.FragmentOnBoardingDeliveryCountry)
        }
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed. A
        // null or empty list asks the view model to fetch, and a later non-empty emission builds
        // the buttons.
        viewModel.currencies.observe(viewLifecycleOwner) { currencies ->
            if (currencies.isNullOrEmpty()) {
                viewModel.fetchCurrencies()
            } else {
                // Clears the buttons from any earlier emission so that repeated updates do not
                // stack duplicates.
                viewBinding.container.removeAllViews()
                for (currency in currencies) {
                    val button = MaterialButton(requireContext())
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    button.layoutParams = layoutParams
                    button.text = currency.getDisplayName()
                    button.setOnClickListener {
                        viewModel.setCurrency(currency.id)
                        // After its first tap the button drops its own listener, so tapping it
                        // again does not call setCurrency a second time; the other buttons keep
                        // their listeners.
                        it.setOnClickListener(null)
                    }
                    viewBinding.container.addView(button)
                }
            }
        }

    }
}

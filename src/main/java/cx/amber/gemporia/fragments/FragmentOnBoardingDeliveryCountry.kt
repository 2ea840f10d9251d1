/*
 * Shows the delivery country step of onboarding on the same layout as the currency step, and reads
 * and writes the same activity-scoped SettingsViewModel. Each delivery country the view model
 * emits becomes a button that records its id. The next button is labelled as the finish action and
 * moves on to the welcome step.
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

class FragmentOnBoardingDeliveryCountry : Fragment(R.layout.fragment_on_boarding) {

    /**
     * The binding is created lazily from requireView(), so it is only valid from onViewCreated on.
     */
    private val viewBinding by viewLifecycleLazy { FragmentOnBoardingBinding.bind(requireView()) }
    private val viewModel by activityViewModels<SettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.titleText.setText(R.string.onboarding_delivery_country_title)
        viewBinding.messageText.setText(R.string.onboarding_delivery_country_message)
        viewBinding.nextButton.setText(R.string.onboarding_finish)
        viewBinding.nextButton.setOnClickListener {
            findNavController().navigate(R.id.FragmentOnBoardingWelcome)
        }

        // A null or empty list triggers fetchDeliveryCountries(). Once a non-empty list arrives,
        // the container is rebuilt with one wrap-content button per country.
        viewModel.deliveryCountries.observe(viewLifecycleOwner) { countries ->
            if (countries.isNullOrEmpty()) {
                viewModel.fetchDeliveryCountries()
            } else {
                // Without this reset, every new emission of the list would add another full set of
                // buttons.
                viewBinding.container.removeAllViews()
                for (country in countries) {
                    val button = MaterialButton(requireContext())
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    button.layoutParams = layoutParams
                    button.setText(country.name)
                    button.setOnClickListener {
                        viewModel.setDeliveryCountryId(country.id)
                        // Unhooks this button after its first tap so that setDeliveryCountryId
                        // runs at most once per button; the other country buttons can still be
                        // tapped.
                        it.setOnClickListener(null)
                    }
                    viewBinding.container.addView(button)
                }
            }
        }

    }
}

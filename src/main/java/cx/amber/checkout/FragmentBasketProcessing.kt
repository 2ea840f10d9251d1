package cx.amber.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cx.amber.checkout.data.models.viewmodels.BasketViewModel
import uk.co.gemtv.checkout.R

/**
 * Waiting screen while checkout starts. It moves to the date-of-birth challenge or to the checkout
 * page once a reservation exists.
 */
class FragmentBasketProcessing : Fragment() {
    private val basketViewModel by activityViewModels<BasketViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // back presses are swallowed while the checkout is processing
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_basket_processing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().N().X(viewLifecycleOwner) {
            basketViewModel.resetCheckout()
        }

        // Only true navigates. False or null leaves the screen waiting.
        basketViewModel.shouldChallengeDob
            .observe(viewLifecycleOwner) { result ->
                if(result == true) {
                    // Falls back to the destination id when the action is not valid from the
                    // current destination.
                    try {
                        findNavController()
                            .navigate(R.id.action_fragmentBasketProcessing_to_fragmentCheckoutDateOfBirth)
                    } catch (ex: java.lang.Exception) {
                        findNavController().navigate(R.id.fragmentCheckoutDateOfBirth)
                    }
                }
            }

        // Any non-null reservation response moves on to the checkout page.
        basketViewModel.createReservationResponse
            .observe(viewLifecycleOwner) { result ->
                if(result != null) {
                    try {
                        findNavController().navigate(
                            R.id.action_fragmentBasketProcessing_to_fragmentBasketCheckout
                        )
                    } catch (ex: java.lang.Exception) {
                        // action : null, makes navigation global
                        findNavController().navigate(R.id.fragmentBasketCheckout)
                    }
                }
            }

        // Runs on every view creation, so coming back to this screen starts processing again.
        basketViewModel.startCheckoutProcessing(true)
    }
}

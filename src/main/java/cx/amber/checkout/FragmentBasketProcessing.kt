package cx.amber.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.basket.BasketRefreshCallback
import app.basket.ProcessingResultHandler
import cx.amber.checkout.data.models.viewmodels.BasketViewModel
import uk.co.gemtv.checkout.R

/**
 * Waiting screen while checkout starts. It moves to the date-of-birth challenge or to the checkout
 * page once a reservation exists.
 */
class FragmentBasketProcessing : Fragment() {
    val basketViewModel by activityViewModels<BasketViewModel>()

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
        // The date-of-birth dialog's answer goes on to the reservations or back to the basket.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            FragmentDobChallenge.REQUEST_KEY, viewLifecycleOwner, BasketRefreshCallback(1, this))

        // Only true navigates. False or null leaves the screen waiting. The flag is consumed first,
        // so a later checkout does not act on it again.
        basketViewModel.shouldChallengeDob
            .observe(viewLifecycleOwner) { result ->
                if(result == true) {
                    basketViewModel.consumeShouldChallengeDob()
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

        // A reservation response with error code 0 moves on to the checkout page, above the basket.
        basketViewModel.createReservationResponse
            .observe(viewLifecycleOwner) { result ->
                ProcessingResultHandler(this, 1)(result)
            }

        // Runs on every view creation, so coming back to this screen starts processing again.
        basketViewModel.startCheckoutProcessing(true)
    }
}

/*
 * Reacts to two observed values of the basket processing screen, selected by mode. Mode 0 takes
 * the date-of-birth flag and either shows the challenge dialog or starts checkout processing.
 * Other modes take the reservation result and either open the checkout or show an error toast.
 */
package app.basket

import android.widget.Toast
import cx.amber.checkout.FragmentBasketProcessing
import cx.amber.checkout.FragmentDobChallenge
import cx.amber.gemporia.core.data.network.models.ApiResult
import uk.co.gemtv.checkout.R
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

class ProcessingResultHandler(val fragment: FragmentBasketProcessing, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                (p1 as Boolean?)?.let { shouldChallengeDob ->
                    fragment.apply {
                        // This is called before branching, so it runs whichever way the flag
                        // points, but a null flag skips it.
                        basketViewModel.consumeShouldChallengeDob()

                        if (shouldChallengeDob) {
                            FragmentDobChallenge().show(childFragmentManager, null)
                        } else {
                            basketViewModel.startCheckoutProcessing(false)
                        }
                    }
                }
            }
            else -> {
                (p1 as ApiResult<*>?)?.let { apiResult ->
                    // Handle result from reserving cart
                    if (apiResult.errorCode == 0) {
                        // Good to so send the user to the checkout
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.fragmentBasketHome, false)
                            .build()
                        // Pops back to basket home and keeps it, so pressing back from checkout
                        // lands there rather than on processing.
                        fragment.findNavController().navigate(
                            R.id.action_fragmentBasketProcessing_to_fragmentBasketCheckout,
                            null, navOptions)
                    } else { // Handle error somehow
                        // Any non-zero code, including a negative one, is shown in the message
                        // text.
                        Toast.makeText(
                            fragment.requireContext(),
                            "Could not create reservations: ${apiResult.errorCode}",
                            Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}

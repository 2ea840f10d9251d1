/*
 * One callable serves two screens, chosen by mode: mode 0 handles back navigation on the checkout
 * web view, and any other mode returns the date-of-birth challenge result to its listener and
 * closes that screen.
 */
package app.basket

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cx.amber.checkout.FragmentBasketCheckout
import cx.amber.checkout.FragmentDobChallenge
import cx.amber.gemporia.core.data.network.models.ApiResult

/**
 * The mode must match the fragment type, because each branch casts the fragment and a mismatch
 * throws ClassCastException.
 */
class FragmentLambdaHandler(val mode: Int, val fragment: Fragment) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Back press: step back in the web view before leaving the screen
                (fragment as FragmentBasketCheckout).apply {
                    if (viewBinding.checkoutWvBrowser.canGoBack()) {
                        viewBinding.checkoutWvBrowser.goBack()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
            else ->  {
                // A null result becomes resultCode -1, while an ApiResult with errorCode 0 passes
                // 0 through.
                val result = p1 as ApiResult<*>?

                (fragment as FragmentDobChallenge).apply {
                    // Set fragment code for listener
                    val resultBundle = bundleOf("resultCode" to (result?.errorCode ?: -1))

                    // Hoist result
                    requireActivity().supportFragmentManager.setFragmentResult(FragmentDobChallenge.REQUEST_KEY, resultBundle)

                    // Navigate back
                    findNavController().navigateUp()
                }
            }
        }
    }
}

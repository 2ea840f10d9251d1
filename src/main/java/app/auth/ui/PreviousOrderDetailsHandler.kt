/*
 * Handles two callbacks for the previous-order registration step, chosen by kind. Kind 0 switches
 * the screen between loading and editable states, and any other kind reacts to an API result. A
 * zero error code stores the typed order number and card digits in the view model and navigates to
 * the email and password step, while other codes only show a toast. Each call returns Unit.
 */
package app.auth.ui

import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import cx.amber.auth.FragmentRegisterPreviousOrderDetails
import cx.amber.gemporia.core.data.network.models.ApiResult
import uk.co.gemtv.auth.R
import app.register.model.RegisterPartExisting

class PreviousOrderDetailsHandler(val fragment: FragmentRegisterPreviousOrderDetails,val kind: Int) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        when (kind) {
            // loading state
            0 -> {
                // A non-Boolean argument throws ClassCastException here; true hides the continue
                // button and locks both inputs, and false reverses it.
                val _show = arg as Boolean
                fragment.viewBinding.progressBar.visibility = if(_show) View.VISIBLE else View.INVISIBLE
                fragment.viewBinding.continueButton.visibility = if(_show) View.INVISIBLE else View.VISIBLE
                fragment.viewBinding.orderNumberInput.isEnabled = !_show
                fragment.viewBinding.cardDigitsInput.isEnabled = !_show
            }

            else -> {
                // A null result does nothing, and the cast checks only the ApiResult type, not its
                // generic argument.
                val it = arg as ApiResult<Void?>?
                if(it != null) {
                    //reset the net error message
                    fragment.viewModel.errorMessage.value = null

                    when(it.errorCode) {
                        0 -> {
                            // An order number that isn't a valid Long becomes -1 instead of
                            // throwing, so "12a" gives -1.
                            val orderId = fragment.viewBinding.orderNumberInput.text.toString().toLongOrNull() ?: -1L
                            val cardId = fragment.viewBinding.cardDigitsInput.text.toString()

                            // This is set before navigate, so the value is already stored when the
                            // next destination starts.
                            fragment.viewModel.refreshing.value = RegisterPartExisting(orderId, cardId)

                            val action  = R.id.action_fragmentRegisterPreviousOrderDetails_to_fragmentRegisterEmailPassword
                            fragment.findNavController().navigate(action,null,null,null)

                        }

                        -810 -> {
                            // activity is null once the fragment is detached, and then no toast is
                            // shown.
                            fragment.activity?.let { activity ->
                                Toast.makeText(activity, fragment.resources.getString(uk.co.gemtv.R.string.order_num_and_card_id_dont_match), Toast.LENGTH_SHORT).show()
                            }
                        }

                        else -> {
                            // The raw code follows the unknown-error text, so code 500 gives that
                            // text plus " 500".
                            fragment.activity?.let { activity ->
                                val message = fragment.resources.getString(uk.co.gemtv.R.string.unknown_error) +  " " +
                                            it.errorCode
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                            }
                        }

                    }
                }
            }
        }
        return Unit
    }
}

/*
 * LETS REGISTRATION START FROM AN EARLIER ORDER BY TAKING ITS ORDER NUMBER AND FOUR CARD DIGITS.
 * THE CONTINUE BUTTON RUNS validateAndContinue, WHICH CHECKS BOTH FIELDS. IF THEY PASS, IT SETS
 * THE SHARED VIEWMODEL'S saved FLAG AND LAUNCHES ItemLoadCoroutine WITH THE PARSED NUMBER AND THE
 * DIGITS. OBSERVERS ON saved AND errorMessage, ADDED IN onViewCreated, REACT WHEN THOSE VALUES
 * CHANGE.
 */
package cx.amber.auth

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.auth.ui.BindingFactory
import app.auth.ui.CallbackObserver
import app.auth.ui.PreviousOrderDetailsHandler
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uk.co.gemtv.R
import uk.co.gemtv.auth.R as AuthR
import app.account.AppViewModel
import app.account.ItemLoadCoroutine
import databinding.FragmentRegisterPreviousOrderDetailsBinding
import kotlinx.coroutines.Dispatchers

class FragmentRegisterPreviousOrderDetails : Fragment(AuthR.layout.fragment_register_previous_order_details), View.OnClickListener {

    val viewBinding: FragmentRegisterPreviousOrderDetailsBinding by viewLifecycleLazy(BindingFactory(8, this))

    @Keep
    data class RegisterPrevious(val orderID: Long, val cardID: String)

    // USES THE ANDROIDX EXTENSION TO SHARE VIEWMODEL
    val viewModel: AppViewModel by activityViewModels()

    override fun onResume() {
        super.onResume()
        activity?.title = resources.getString(R.string.register)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.continueButton.setOnClickListener(this)

        // BOTH OBSERVERS FOLLOW viewLifecycleOwner, SO THEY STOP WHEN THE VIEW IS DESTROYED AND
        // ARE NOT DOUBLED ON RECREATION.
        viewModel.saved.observe(viewLifecycleOwner, CallbackObserver(20, PreviousOrderDetailsHandler(this, 0)))
        viewModel.errorMessage.observe(viewLifecycleOwner, CallbackObserver(21, PreviousOrderDetailsHandler(this, 1)))
    }

    // ----------------------------------------------------------------------------------------------------
    /** CHECKS THAT THE 4 DIGITS AND ORDER HAVE BEEN ENTERED BEFORE SENDING THEM*/
    private fun validateAndContinue() {
        // HIDES THE SOFT KEYBOARD ONLY WHEN A VIEW HAS FOCUS AND THE INPUT METHOD IS ACCEPTING
        // TEXT.
        activity?.run { val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager; currentFocus?.windowToken?.let { if (manager.isAcceptingText) manager.hideSoftInputFromWindow(it, 0) } }
        // ERRORS ARE CLEARED FIRST, SO ONLY THIS TRY'S FAILING FIELD IS MARKED. THE ORDER NUMBER
        // IS CHECKED BEFORE THE CARD DIGITS, AND ONLY ONE ERROR SHOWS AT A TIME.
        viewBinding.orderNumberLayout.isErrorEnabled = false
        viewBinding.cardDigitsLayout.isErrorEnabled = false
        val orderID = viewBinding.orderNumberInput.text.toString()
        val cardNumber = viewBinding.cardDigitsInput.text.toString()

        when {
            orderID.isEmpty() -> {
                viewBinding.orderNumberLayout.error = resources.getString(R.string.please_enter_recent_order_num)
                viewBinding.orderNumberLayout.isErrorEnabled = true
            }

            // VALIDATE CARD NUMBERS
            !TextUtils.isDigitsOnly(cardNumber) || cardNumber.length != 4 -> {
                // NEEDS EXACTLY FOUR DIGITS: "123" FAILS ON LENGTH, "12A4" FAILS ON THE LETTER,
                // AND EMPTY TEXT FAILS BECAUSE ITS LENGTH IS 0.
                viewBinding.cardDigitsLayout.error = resources.getString(R.string.please_enter_4_digits)
                viewBinding.cardDigitsLayout.isErrorEnabled = true
            }

            else -> {
                // THE ORDER NUMBER IS ONLY CHECKED FOR EMPTINESS, SO TEXT THAT DOES NOT PARSE AS A
                // Long, SUCH AS "12AB", IS SENT AS 0.
                val orderNumber = viewBinding.orderNumberInput.text.toString().toLongOrNull() ?: 0L
                val cardID: String = viewBinding.cardDigitsInput.text.toString()
                // saved IS SET ON THE MAIN THREAD BEFORE THE IO WORK STARTS. A SECOND TAP ON
                // CONTINUE WHILE IT IS STILL TRUE THEREFORE STARTS NO NEW REQUEST.
                if (viewModel.saved.value != true) {
                    viewModel.saved.value = true
                    CoroutineScope(Dispatchers.IO + viewModel.scope).launch { ItemLoadCoroutine(viewModel, orderNumber, cardID).run() }
                }
            }
        }
    }

    override fun onClick(v: View) {
        // ONLY THE CONTINUE BUTTON IS REGISTERED WITH THIS LISTENER, SO ANY OTHER VIEW IS IGNORED.
        if (v == viewBinding.continueButton) {
            validateAndContinue()
        }
    }
}

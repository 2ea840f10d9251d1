package cx.amber.checkout

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import base.BaseDialogFragment
import app.ui.binding.DatePickerDialogBinding
import cx.amber.checkout.data.models.ApiRequestChallengeDob
import cx.amber.checkout.data.models.ApiRequestHeader
import cx.amber.checkout.data.models.viewmodels.BasketViewModel
import uk.co.gemtv.checkout.R

/**
 * Dialog that asks for a date of birth and sends it for an age check. The user must pick a date
 * and submit; the dialog cannot be cancelled.
 */
class FragmentDobChallenge : BaseDialogFragment() {
    private var binding: DatePickerDialogBinding? = null
    private val viewModel: BasketViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_dob_challenge, container, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = R.id.dob_challenge_btn_submit
        val button = ViewBindings.findChildViewById<Button>(view, R.id.dob_challenge_btn_submit)
        if (button != null) {
            missingId = R.id.dob_challenge_dp_date
            val datePicker = ViewBindings.findChildViewById<DatePicker>(view, R.id.dob_challenge_dp_date)
            if (datePicker != null) {
                missingId = R.id.mainnav_tv_dev
                if (ViewBindings.findChildViewById<TextView>(view, R.id.mainnav_tv_dev) != null) {
                    // The layout's root view must be a ConstraintLayout, or this cast throws a
                    // ClassCastException.
                    val layout = view as ConstraintLayout
                    binding = DatePickerDialogBinding(layout, button, datePicker)
                    return layout
                }
            }
        }
        // missingId holds the first required view that was not found, so the error names that
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it holding on to a destroyed view. binding is only non-null
        // between onCreateView and onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back and outside touches will not close the dialog, so it stays until a result leads
        // elsewhere.
        dialog?.setCancelable(false)
        // Using viewLifecycleOwner removes this observer when the view is destroyed. A recreated
        // view adds a new one instead of stacking a second.
        viewModel.challengeDobResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultChallengeDob.IsOver18 -> {
                    viewModel.proceedWithCheckout(true)
                }
                is ResultChallengeDob.IsUnder18 -> {
                    viewModel.removeAllDigitalSubscriptions()
                }
                is ResultChallengeDob.Failure -> {
                    viewModel.showAppDialog(TypeErrorDialog.CHALLENGE_DOB_FAILURE)
                }
            }
        }

        // onCreateView either set binding or threw, so it is non-null here.
        binding!!.button.setOnClickListener {
            val month = binding!!.datePicker.month
            val year = binding!!.datePicker.year
            val day = binding!!.datePicker.dayOfMonth
            viewModel.challengeDob(
                header = ApiRequestHeader(
                    customerCookieId = "123456789",
                    basketId = 0
                ),
                body = ApiRequestChallengeDob(
                    day = day.toString(),
                    month = (month + 1).toString(),
                    year = year.toString()
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_DOWN) return@setOnKeyListener true
            false
        }
        return dialog
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
